package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Hunting kebbits",
        register = true
)
public class HuntingKebbitsTask extends HunterTask
{

    private int nextRunEnergy = 20;
    private int nextItemThreshold = 2;
    private boolean dialogPending;

    private static final RectangularArea huntArea = new RectangularArea(new WorldPoint(2366, 3594, 0), new
            WorldPoint(2374, 3585, 0));
    private static final WorldPoint huntSpot = new WorldPoint(2373, 3602, 0);

    @Inject
    public HuntingKebbitsTask(HunterTrapTracker ctx, SquireHunterConfig config)
    {
        super(ctx, config, SnareType.FALCONRY);
    }

    private boolean manageRunEnergy()
    {
        if (!Movement.isRunEnabled() &&
                Movement.getRunEnergy() > nextRunEnergy)
        {
            nextRunEnergy = Rand.nextInt(5, 25);
            Movement.toggleRun();

            return true;
        }

        return false;
    }

    @Override
    protected boolean execute()
    {
        if (getConfig().method() != SnareType.FALCONRY)
        {
            return false;
        }

        if (dialogPending)
        {
            return handleDialog();
        }

        if (manageRunEnergy())
        {
            return true;
        }

        if (getConfig().buryBones())
        {
            var bones = Inventory.getFirst(strings[0]);

            if (isNotNull(bones))
            {
                bones.interact(strings[1]);
            }
        }

        var foodItems = Inventory.getAll(i -> i.getName().contains(strings[13]));

        if (!getConfig().buryBones())
        {
            foodItems.addAll(Inventory.getAll(strings[2]));
        }

        if (foodItems.size() > nextItemThreshold)
        {
            nextItemThreshold = Rand.nextInt(1, 5);
            foodItems.forEach(item -> item.interact(strings[12]));
        }

        NPC hunterNpc = Static.getClient().getHintArrowNpc();

        if (isNotNull(hunterNpc) && hunterNpc.hasAction(strings[3]))
        {
            hunterNpc.interact(strings[4]);

            return true;
        }

        if (huntArea.getCenter().distanceTo(Players.getLocal()) > 10)
        {
            Movement.setDestination(huntArea.getCenter());

            return true;
        }

        NPC npc = NpcHelper.getNearestTarget();

        if (isNotNull(npc))
        {
            npc.interact(strings[5]);

            return true;
        }

        return true;
    }

    private boolean handleDialog()
    {
        if (isNotNull(Dialog.getText()) && Dialog.getText().contains(strings[6]))
        {
            dialogPending = false;

            return true;
        }

        if (Dialog.canContinue())
        {
            Dialog.continueSpace();

            return true;
        }

        if (Dialog.isViewingOptions())
        {
            Dialog.chooseOption(s -> s.contains(strings[11]));

            return true;
        }

        NPC npc = NPCs.getNearest(strings[7]);

        if (isNotNull(npc))
        {
            npc.interact(strings[8]);

            return true;
        }

        if (huntSpot.distanceTo(Players.getLocal()) > 10)
        {
            Movement.walkTo(huntSpot);

            return true;
        }

        return true;
    }

    @Subscribe
    public void onChatMessage(ChatMessage ev)
    {
        if (ev.getType() == ChatMessageType.GAMEMESSAGE && ev.getMessage().contains(strings[9]))
        {
            dialogPending = true;
        }

        if (ev.getType() == ChatMessageType.GAMEMESSAGE && ev.getMessage().contains(strings[10]))
        {
            dialogPending = true;
        }
    }

    // Encoded string table, decoded once when the class loads
    private static String[] strings;

    static
    {
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[14];

        strings[0] = decryptCipher("", "");
        strings[1] = decryptDes("", "");
        strings[2] = decryptCipher("", "");
        strings[3] = decodeXor("", "");
        strings[4] = decodeXor("", "");
        strings[5] = decryptCipher("", "");
        strings[6] = decodeXor("", "");
        strings[7] = decodeXor("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decodeXor("", "");
        strings[10] = decodeXor("", "");
        strings[11] = decodeXor("", "");
        strings[12] = decryptDes("", "");
        strings[13] = decryptCipher("", "");
    }

    private static boolean isNotNull(Object a)
    {
        return a != null;
    }

    // Key is the digest of s; returns null when decoding fails
    private static String decryptCipher(String v, String s)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(v.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    // Key is the first 8 bytes of the digest of s; returns null when decoding fails
    private static String decryptDes(String v, String s)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(v.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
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
