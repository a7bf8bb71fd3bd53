package app.hunter.trap;

import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class PitfallTask extends HunterTask {
    public PitfallTask(HunterTrapTracker ctx, SquireHunterConfig cfg) {
        super(ctx, cfg, SnareType.PITFALL);
    }

    /**
     * The nearest {@link net.runelite.api.TileObject} with the pitfall name and action.
     */
    protected TileObject findPitfall() {
        return TileObjects.getNearest(go -> stringConstants[2].equalsIgnoreCase(go.getName()) && go.hasAction(stringConstants[3]));
    }

    /**
     * The nearest matching {@link net.runelite.api.NPC} whose {@link NPC#getInteracting()} is empty.
     */
    protected NPC findIdleNpc() {
        return findNearestNpc(npc -> isNull(npc.getInteracting()));
    }

    /**
     * The nearest matching {@link net.runelite.api.NPC} targeting {@link Players#getLocal()}.
     */
    protected NPC findNpcTargetingPlayer() {
        return findNearestNpc(npc -> npc.getInteracting() == Players.getLocal());
    }

    /**
     * The nearest {@link net.runelite.api.NPC} of the configured pitfall animal inside its hunt area that also
     * matches {@code predicate}. The search starts at the pitfall target, or at the player when there is none.
     */
    protected NPC findNearestNpc(Predicate<NPC> predicate) {
        TileObject target = findPitfallTarget();
        WorldPoint anchor = isNull(target) ? Players.getLocal().getWorldLocation() : target.getWorldLocation();
        return NPCs.getNearest(anchor, predicate.and(npc ->
                getPitfallAnimal().getNpcName().equalsIgnoreCase(npc.getName())
                        && isInHuntArea(npc)));
    }

    /**
     * The pitfall from {@link #findPitfall()}, else the nearest named object without the trap action,
     * else the nearest named object with it.
     */
    protected TileObject findPitfallTarget() {
        TileObject target;
        if (isNotNull(target = findPitfall())) return target;
        if (isNotNull(target = findObjectNamed(false))) return target;
        return findObjectNamed(true);
    }

    /**
     * The nearest {@link net.runelite.api.TileObject} with the trap name whose trap action presence equals {@code hasAction}.
     */
    protected TileObject findObjectNamed(boolean hasAction) {
        return TileObjects.getNearest(object -> stringConstants[0].equalsIgnoreCase(object.getName()) && object.hasAction(stringConstants[1]) == hasAction);
    }


    /**
     * @return whether the npc is inside the area of {@link #getPitfallAnimal()}; true when no area is set
     */
    private boolean isInHuntArea(NPC npc) {
        RectangularArea area = getPitfallAnimal().getHuntArea();
        if (isNull(area)) return true;
        return area.contains(npc.getWorldLocation());
    }

    /**
     * @return the pitfall animal chosen in the config
     */
    protected PitfallAnimal getPitfallAnimal() {
        return getConfig().pitfallAnimal();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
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
        intConstants = new int[6];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 8;
    }
    private static void initStrings() {
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[2]] = decodeXor("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
    }

    private static String decryptDes(String s, String key) {
        try {
            byte[] decodedKey = Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]);
            SecretKeySpec secretKey = new SecretKeySpec(decodedKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            byte[] decodedBytes = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String secret) {
        final byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decodedBytes, StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] key = secret.toCharArray();
        int j = intConstants[0];
        char[] input = encoded.toCharArray();

        for (int i = intConstants[0], len = input.length; i < len; ++i, ++j) {
            sb.append((char) (input[i] ^ key[j % key.length]));
        }
        return String.valueOf(sb);
    }
}
