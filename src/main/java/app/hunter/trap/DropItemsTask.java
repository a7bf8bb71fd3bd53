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

import net.unethicalite.api.items.Inventory;

@TaskDesc(name="Dropping Items", priority=1)
public class DropItemsTask extends HunterTask {
    private static String[] stringConstants;
    private static int[] intConstants;

    // Key is the digest of the secret cut to the DES key length
    private static String decryptDes(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDefault(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String strToDecode, String secret) {
        strToDecode = new String(Base64.getDecoder().decode(strToDecode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] key = secret.toCharArray();
        int secretChar = intConstants[1];
        char[] charArray = strToDecode.toCharArray();
        int n = charArray.length;
        int n2 = intConstants[1];
        while (n2 < n) {
            int enc_char = charArray[n2];
            decodedString.append((char)(enc_char ^ key[secretChar % key.length]));
            ++secretChar;
            ++n2;
        }
        return String.valueOf(decodedString);
    }

    static {
        DropItemsTask.initInts();
        DropItemsTask.initStrings();
    }

    @Override
    protected boolean execute() {
        if (Inventory.contains(new int[] { intConstants[2] })) {
            Inventory.getFirst(new int[] { intConstants[2] }).interact(stringConstants[intConstants[1]]);
            return intConstants[0] != 0;
        }
        if (Inventory.contains(new int[] { intConstants[3] })) {
            if (this.getConfig().buryBones()) {
                Inventory.getFirst(new int[] { intConstants[3] }).interact(stringConstants[intConstants[0]]);
            } else {
                Inventory.getFirst(new int[] { intConstants[3] }).interact(stringConstants[intConstants[4]]);
            }
            return intConstants[0] != 0;
        }
        return intConstants[1] != 0;
    }

    private static void initInts() {
        intConstants = new int[7];
        DropItemsTask.intConstants[0] = " ".length();
        DropItemsTask.intConstants[1] = (0xC ^ 0x12 ^ (0x4C ^ 0x12)) & (0xFC ^ 0x82 ^ (0xF9 ^ 0xC7) ^ -" ".length());
        DropItemsTask.intConstants[2] = -(~0x6CF8 & 0x6DFA) & (~0x1804 & 0x3FFF);
        DropItemsTask.intConstants[3] = ~0x1491 & 0x169F;
        DropItemsTask.intConstants[4] = "  ".length();
        DropItemsTask.intConstants[5] = "   ".length();
        DropItemsTask.intConstants[6] = 0x72 ^ 0x7A;
    }

    @Inject
    public DropItemsTask(HunterTrapTracker ctx, SquireHunterConfig config) {
        super(ctx, config, SnareType.BIRDS);
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[5]];
        DropItemsTask.stringConstants[intConstants[1]] = DropItemsTask.decryptDefault("", "");
        DropItemsTask.stringConstants[intConstants[0]] = DropItemsTask.xorDecode("", "");
        DropItemsTask.stringConstants[intConstants[4]] = DropItemsTask.decryptDes("", "");
    }
}
