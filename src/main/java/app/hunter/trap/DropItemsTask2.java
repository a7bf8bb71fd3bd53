/*
 * A pitfall hunting task that clears inventory items. It works in two passes: first it either
 * drops or uses certain items depending on the buryBones setting, then it drops whatever the
 * current pitfall animal leaves behind. The strings it matches on are decoded once, in a static
 * initializer, and that initializer must fill constantInts before decodedStrings. Every decoder
 * and every array size reads from constantInts. execute returns false on every path.
 */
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

@TaskDesc(
        name = "Dropping items",
        priority = 100
)
public class DropItemsTask2 extends PitfallTask {
    @Inject
    public DropItemsTask2(HunterTrapTracker ctx, SquireHunterConfig config) {
        super(ctx, config);
    }

    @Override
    protected boolean execute() {
        // Item names are lowercased before matching, but the decoded strings are not, so a decoded
        // string only matches if it is itself lowercase.
        boolean buryBones = getConfig().buryBones();
        if (!buryBones) {
            Inventory.dropAll(item -> item.getName().toLowerCase().contains(decodedStrings[1]));
        } else {
            // Items whose names contain decodedStrings[2] are sent the action named by
            // decodedStrings[0] rather than being dropped.
            Inventory.interact(item -> item.getName().toLowerCase().contains(decodedStrings[2]), decodedStrings[0]);
        }
        // Drop whatever the current pitfall animal leaves behind
        Inventory.dropAll(item -> item.getName().toLowerCase().contains(getPitfallAnimal().getDropName().toLowerCase()));
        return false;
    }
    /**
     * Slots 0 to 2 are filled by initStrings and read as name fragments or action names in
     * execute.
     */
    private static String[] decodedStrings;
    /**
     * Small integers used as array indices, array sizes, the cipher mode and the key length, all
     * set in initConstants.
     */
    private static int[] constantInts;
    static {
        // Order matters: initStrings and every decoder index into constantInts, so running
        // initStrings first would throw a NullPointerException.
        DropItemsTask2.initConstants();
        DropItemsTask2.initStrings();
    }
    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key index starts at constantInts[0] = 0, so with key "ab" the characters of a
        // three-character text are XORed with a, b, a.
        int keyIndex = constantInts[0];
        for (char c : encoded.toCharArray()) {
            decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }
    private static void initStrings() {
        // The size is constantInts[3] = 3, which gives exactly the slots 0, 1 and 2 assigned
        // below.
        decodedStrings = new String[constantInts[3]];
        DropItemsTask2.decodedStrings[constantInts[0]] = DropItemsTask2.decryptWithDigestKey("", "");
        DropItemsTask2.decodedStrings[constantInts[1]] = DropItemsTask2.decodeXor("", "");
        DropItemsTask2.decodedStrings[constantInts[2]] = DropItemsTask2.decryptDes("", "");
    }
    private static String decryptDes(String encoded, String key) {
        try {
            // The digest is cut to constantInts[4] = 8 bytes, the key length DES requires.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constantInts[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constantInts[2] = 2 equals Cipher.DECRYPT_MODE.
            cipher.init(constantInts[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure is printed and turned into null, so the string slot ends up null instead
            // of the class failing to load.
            exception.printStackTrace();
            return null;
        }
    }
    private static void initConstants() {
        // The five values serve as indices 0, 1 and 2, array size 3 and DES key length 8.
        constantInts = new int[5];
        DropItemsTask2.constantInts[0] = 0;
        DropItemsTask2.constantInts[1] = 1;
        DropItemsTask2.constantInts[2] = 2;
        DropItemsTask2.constantInts[3] = 3;
        DropItemsTask2.constantInts[4] = 8;
    }
    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            // Unlike decryptDes, the whole digest is used as the key, with no truncation.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constantInts[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
