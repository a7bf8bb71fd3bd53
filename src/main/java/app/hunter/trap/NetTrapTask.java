package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Checking net trap",
        priority = 20,
        blocking = true
)
public class NetTrapTask extends HunterTask
{
    @Inject
    public NetTrapTask(HunterTrapTracker ctx, SquireHunterConfig config)
    {
        super(ctx, config, SnareType.SALLIES);
    }

    @Override
    public boolean execute()
    {
        Map<WorldPoint, TrapSpot> trapSpots = getContext().getTraps();

        if (trapSpots.isEmpty() && Movement.shouldWalk() == false)
        {
            return false;
        }

        if (getContext().isBusy())
        {
            return false;
        }

        TrapSpot trapSpot = null;
        for (WorldPoint worldPoint : trapSpots.keySet())
        {
            TrapSpot spot = trapSpots.get(worldPoint);
            if (spot.getState() == TrapState.FULL)
            {
                trapSpot = spot;
            }
        }

        if (isNull(trapSpot))
        {
            return false;
        }

        TileObject trapNet = TileObjects.getNearest(
                9004,
                8986,
                8734,
                8996,
                50717
        );

        if (isNull(trapNet))
        {
            return false;
        }
        trapNet.interact(strings[0]);
        sleep(1);

        return true;
    }

    // Encoded string table, decoded once when the class loads
    private static String[] strings;

    private static boolean isNull(Object a)
    {
        return a == null;
    }

    static
    {
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[1];

        strings[0] = decodeXor("", "");
    }

    // Base64-decodes v and XORs it with the repeating key s
    private static String decodeXor(String v, String s)
    {
        v = new String(Base64.getDecoder().decode(v.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] chars = s.toCharArray();
        int off = 0;
        char[] arr = v.toCharArray();
        int len = arr.length;
        int i = 0;
        while (i < len)
        {
            char c = arr[i];
            sb.append((char) (c ^ chars[off % chars.length]));

            ++off;
            ++i;
        }
        return String.valueOf(sb);
    }
}
