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
    private static int[] intConstants5;

    @Override
    public boolean execute() {
        WorldPoint playerPoint = Players.getLocal().getWorldLocation();
        List<TileItem> items = TileItems.getSurrounding(playerPoint, intConstants5[0], new int[] { intConstants5[3] });
        if (LootBirdSnareTask.isNotNull(items) && !items.isEmpty()) {
            if (Players.getLocal().isAnimating()) {
                return intConstants5[2] != 0;
            }
            items.stream().findFirst().ifPresent(item -> item.interact(stringConstants[intConstants5[2]]));
            return intConstants5[1] != 0;
        }
        return intConstants5[2] != 0;
    }

    private static void initInts() {
        intConstants5 = new int[4];
        LootBirdSnareTask.intConstants5[0] = "   ".length();
        LootBirdSnareTask.intConstants5[1] = " ".length();
        LootBirdSnareTask.intConstants5[2] = (0x25 ^ 0x38) & ~(0x31 ^ 0x2C);
        LootBirdSnareTask.intConstants5[3] = -(~0xA92 & 0x4ADB) & (~0x801 & 0x6F5F);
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
        stringConstants = new String[intConstants5[1]];
        LootBirdSnareTask.stringConstants[intConstants5[2]] = LootBirdSnareTask.xorDecode("", "");
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String strToDeocde, String secret) {
        strToDeocde = new String(Base64.getDecoder().decode(strToDeocde.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] key = secret.toCharArray();
        int secretChar = intConstants5[2];
        char[] charArray = strToDeocde.toCharArray();
        int n = charArray.length;
        int n2 = intConstants5[2];
        while (n2 < n) {
            char enc_char = charArray[n2];
            decodedString.append((char)(enc_char ^ key[secretChar % key.length]));
            ++secretChar;
            ++n2;
        }
        return String.valueOf(decodedString);
    }
}
