package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name="Looting bird snare", priority=1)
public class LootBirdSnareTask extends HunterTask {
    private static String[] stringConstants;
    private static int[] intConstants;

    @Override
    public boolean execute() {
        WorldPoint playerPoint = Players.getLocal().getWorldLocation();
        List<TileItem> items = TileItems.getSurrounding(playerPoint, intConstants[0], new int[] { intConstants[3] });
        if (LootBirdSnareTask.isNotNull(items) && !items.isEmpty()) {
            if (Players.getLocal().isAnimating()) {
                return intConstants[2] != 0;
            }
            items.stream().findFirst().ifPresent(item -> item.interact(stringConstants[intConstants[2]]));
            return intConstants[1] != 0;
        }
        return intConstants[2] != 0;
    }

    private static void initInts() {
        intConstants = new int[4];
        LootBirdSnareTask.intConstants[0] = "   ".length();
        LootBirdSnareTask.intConstants[1] = " ".length();
        LootBirdSnareTask.intConstants[2] = (0x25 ^ 0x38) & ~(0x31 ^ 0x2C);
        LootBirdSnareTask.intConstants[3] = -(~0xA92 & 0x4ADB) & (~0x801 & 0x6F5F);
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Inject
    public LootBirdSnareTask(HunterTrapTracker ctx, SquireHunterConfig config) {
        super(ctx, config, SnareType.BIRDS);
    }

    static {
        LootBirdSnareTask.initInts();
        LootBirdSnareTask.initStrings();
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[1]];
        LootBirdSnareTask.stringConstants[intConstants[2]] = LootBirdSnareTask.xorDecode("", "");
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String strToDecode, String secret) {
        strToDecode = new String(Base64.getDecoder().decode(strToDecode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] key = secret.toCharArray();
        int secretChar = intConstants[2];
        char[] charArray = strToDecode.toCharArray();
        int n = charArray.length;
        int n2 = intConstants[2];
        while (n2 < n) {
            char enc_char = charArray[n2];
            decodedString.append((char)(enc_char ^ key[secretChar % key.length]));
            ++secretChar;
            ++n2;
        }
        return String.valueOf(decodedString);
    }
}
