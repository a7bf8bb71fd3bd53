package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

@TaskDesc(name="Resetting bird snare", priority=15, blocking=true)
public class ResetBirdSnareTask extends HunterTask {
    private static String[] stringConstants;
    private static int[] intConstants;

    private static void initStrings() {
        stringConstants = new String[intConstants[1]];
        ResetBirdSnareTask.stringConstants[intConstants[0]] = ResetBirdSnareTask.decryptBlowfish("", "");
    }

    @Override
    public boolean execute() {
        Map<WorldPoint, TrapSpot> localTraps = this.getContext().getTraps();
        if (!localTraps.isEmpty() && !Players.getLocal().isAnimating() && !Players.getLocal().isMoving()) {
            Iterator<WorldPoint> i = localTraps.keySet().iterator();
            TrapSpot newTrap = null;
            while (i.hasNext()) {
                WorldPoint nextpoint = i.next();
                TrapSpot trap = localTraps.get(nextpoint);
                if (trap.getState() == TrapState.EMPTY) {
                    newTrap = trap;
                }
            }
            if (ResetBirdSnareTask.isNull(newTrap)) {
                return intConstants[0] != 0;
            }
            TileObject obj = TileObjects.getNearest(new int[] { intConstants[2] });
            if (ResetBirdSnareTask.isNull(obj)) {
                return intConstants[0] != 0;
            }
            obj.interact(stringConstants[intConstants[0]]);
            return intConstants[1] != 0;
        }
        return intConstants[0] != 0;
    }

    static {
        ResetBirdSnareTask.initInts();
        ResetBirdSnareTask.initStrings();
    }

    @Inject
    public ResetBirdSnareTask(HunterTrapTracker ctx, SquireHunterConfig config) {
        super(ctx, config, SnareType.BIRDS);
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initInts() {
        intConstants = new int[4];
        ResetBirdSnareTask.intConstants[0] = (0xD0 ^ 0xB6 ^ (0x31 ^ 0x44)) & (0xF8 ^ 0xB8 ^ (0x24 ^ 0x77) ^ -" ".length());
        ResetBirdSnareTask.intConstants[1] = " ".length();
        ResetBirdSnareTask.intConstants[2] = ~0x4356 & 0x67D6;
        ResetBirdSnareTask.intConstants[3] = "  ".length();
    }

    private static String decryptBlowfish(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
