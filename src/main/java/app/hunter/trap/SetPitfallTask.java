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

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Setting Pitfall Trap")
public class SetPitfallTask extends HunterTask {
    @Inject
    public SetPitfallTask(HunterTrapTracker ctx, SquireHunterConfig cfg) {
        super(ctx, cfg, SnareType.PITFALL);
    }

    @Override
    protected boolean execute() {
        if (!Inventory.contains(intConstants[2])) return false;

        TileObject object = TileObjects.getNearest(go -> stringConstants[1].equalsIgnoreCase(go.getName()) && go.hasAction(stringConstants[2]));
        if (isNull(object)) return false;
        object.interact(stringConstants[0]);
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
        intConstants = new int[6];
        intConstants[0] = 1;
        intConstants[1] = 0;
        intConstants[2] = 1511;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 8;
    }
    private static void initStrings() {
        stringConstants = new String[intConstants[4]];
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[0]] = decodeXor("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
    }

    private static boolean isNull(Object o) {
        return o == null;
    }
    private static String decryptDes(String encoded, String secret) {
        try {
            byte[] hash = Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[5]);
            SecretKeySpec key = new SecretKeySpec(hash, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], key);
            byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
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
        int j = intConstants[1];
        char[] input = encoded.toCharArray();

        for (int i = intConstants[1], len = input.length; i < len; ++i, ++j) {
            sb.append((char) (input[i] ^ key[j % key.length]));
        }
        return String.valueOf(sb);

    }

}
