package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name="Checking Snare", priority=1)
public class CheckBirdSnareTask extends HunterTask {
    private static String[] stringConstants;
    private static int[] intConstants;

    @Override
    public boolean execute() {
        Map<WorldPoint, TrapSpot> localTraps = this.getContext().getTraps();
        if (!localTraps.isEmpty() && !Players.getLocal().isAnimating() && !Players.getLocal().isMoving()) {
            Iterator<WorldPoint> i = localTraps.keySet().iterator();
            TrapSpot newTrap = null;
            while (i.hasNext()) {
                WorldPoint nextpoint = i.next();
                TrapSpot trap = localTraps.get(nextpoint);
                if (trap.getState() == TrapState.FULL) {
                    newTrap = trap;
                }
            }
            if (CheckBirdSnareTask.isNull(newTrap)) {
                return intConstants[0] != 0;
            }
            // Accepts only objects whose id is one of the three snare ids
            TileObject obj = TileObjects.getNearest(tileObject -> {
                int n;
                if (tileObject.getId() != intConstants[2] && tileObject.getId() != intConstants[3] && tileObject.getId() != intConstants[4]) {
                    n = intConstants[0];
                } else {
                    n = intConstants[1];
                }
                return (n & 1) != 0;
            });
            if (CheckBirdSnareTask.isNull(obj)) {
                return intConstants[0] != 0;
            }
            obj.interact(stringConstants[intConstants[0]]);
            return intConstants[1] != 0;
        }
        return intConstants[0] != 0;
    }

    @Inject
    public CheckBirdSnareTask(HunterTrapTracker ctx, SquireHunterConfig config) {
        super(ctx, config, SnareType.BIRDS);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    static {
        CheckBirdSnareTask.initInts();
        CheckBirdSnareTask.initStrings();
    }

    private static void initInts() {
        intConstants = new int[7];
        CheckBirdSnareTask.intConstants[0] = (0xB3 ^ 0xB5) & ~(0x79 ^ 0x7F);
        CheckBirdSnareTask.intConstants[1] = " ".length();
        CheckBirdSnareTask.intConstants[2] = ~0x10B & 0x258F;
        CheckBirdSnareTask.intConstants[3] = ~0x4B22 & 0x6FBF;
        CheckBirdSnareTask.intConstants[4] = -(~0x20C2 & 0x62DF) & (~0x1840 & 0x7EFF);
        CheckBirdSnareTask.intConstants[5] = 0x29 ^ 0x21;
        CheckBirdSnareTask.intConstants[6] = "  ".length();
    }

    private static void initStrings() {
        stringConstants = new String[intConstants[1]];
        CheckBirdSnareTask.stringConstants[intConstants[0]] = CheckBirdSnareTask.decryptDes("", "");
    }

    // Key is the digest of the secret cut to the DES key length
    private static String decryptDes(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[6], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
