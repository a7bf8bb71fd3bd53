package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Teasing Animal", priority = 10, blocking = true)
public class TeaseAnimalTask extends PitfallTask {
    public static final int TEASE_ANIMATION_ID = 3067;
    @Inject
    public TeaseAnimalTask(HunterTrapTracker ctx, SquireHunterConfig cfg) {
        super(ctx, cfg);
    }

    @Override
    protected boolean execute() {
        if (Players.getLocal().getAnimation() == TEASE_ANIMATION_ID) {
            sleep(4);
            return false;
        }
        final var pitfall = findPitfall();
        if (isNull(pitfall)) return false;

        if (isNotNull(findNpcTargetingPlayer())) return false;

        final var npc = findIdleNpc();
        if (isNull(npc)) return false;

        if (((GameObject) pitfall).getWorldArea().contains(npc.getWorldLocation())) return false;
        npc.interact(stringConstants[0]);
        return true;
    }
    //region strings
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initInts();
        initStrings();
    }
    //endregion
    private static void initInts() {
        intConstants = new int[4];
        intConstants[0] = 3067;
        intConstants[1] = 4;
        intConstants[2] = 0;
        intConstants[3] = 1;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }
    private static void initStrings() {
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[2]] = decodeXor("", "");
    }

    private static String decodeXor(String encoded, String secret) {
        final byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decodedBytes, StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] key = secret.toCharArray();
        int j = intConstants[2];
        char[] input = encoded.toCharArray();

        for (int i = intConstants[2], len = input.length; i < len; ++i, ++j) {
            sb.append((char) (input[i] ^ key[j % key.length]));
        }
        return String.valueOf(sb);

    }

}
