/*
 * A blocking pitfall task that jumps the pitfall. It acts once an NPC is targeting the player but
 * is not yet inside the pitfall's world area. After the jump it sleeps for a short or long time
 * depending on distance, then returns true. Every other path returns false.
 */
package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
        name = "Jumping Pitfall Trap",
        priority = 20,
        blocking = true
)
public class JumpPitfallTrapTask extends PitfallTask {
    @Inject
    public JumpPitfallTrapTask(HunterTrapTracker ctx, SquireHunterConfig config) {
        super(ctx, config);
    }

    @Override
    protected boolean execute() {
        TileObject pitfall = this.findPitfall();

        if (isNull(pitfall))
        {
            // constantInts[0] != 0 evaluates to false.
            return constantInts[0] != 0;
        }

        NPC npc = this.findNpcTargetingPlayer();
        if (isNull(npc))
        {
            return false;
        }

        // The cast requires findPitfall to return a GameObject. If the NPC is already inside the
        // area, there is nothing to do.
        if (((GameObject)pitfall).getWorldArea().contains(npc.getWorldLocation()))
        {
            return false;
        }

        pitfall.interact(decodedStrings[0]);

        //Wait longer when both the pitfall and the NPC are right next to us
        if (pitfall.distanceTo(Players.getLocal()) < constantInts[1] && npc.distanceTo(Players.getLocal()) < constantInts[1])
        {
            // constantInts[1] = 2 is both the distance limit and the short sleep. For example, a
            // pitfall and NPC each one tile away both pass 1 < 2, so the task sleeps 6; if either
            // is two or more tiles away, it sleeps 2.
            sleep(constantInts[2]);
        }
        else
        {
            sleep(constantInts[1]);
        }

        // constantInts[3] = 1, so this returns true.
        return constantInts[3] != 0;
    }
    private static int[] constantInts;
    private static String[] decodedStrings;
    static {
        JumpPitfallTrapTask.initConstants();
        JumpPitfallTrapTask.initStrings();
    }
    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constantInts[0];
        for (char c : encoded.toCharArray()) {
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }
    private static boolean isNull(Object object) {
        return object == null;
    }
    private static void initConstants() {
        // The values are index 0, the distance limit and short sleep 2, the long sleep 6, and 1,
        // which serves as both the array size and the true flag.
        constantInts = new int[4];
        JumpPitfallTrapTask.constantInts[0] = 0;
        constantInts[1] = 2;
        constantInts[2] = 6;
        constantInts[3] = 1;
    }
    private static void initStrings() {
        decodedStrings = new String[constantInts[3]];
        JumpPitfallTrapTask.decodedStrings[constantInts[0]] = JumpPitfallTrapTask.decodeXor("", "");
    }
}
