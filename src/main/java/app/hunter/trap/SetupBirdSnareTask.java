package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(
        name = "Setup Bird Snare",
        priority = 20,
        blocking = true
)
public class SetupBirdSnareTask extends HunterTask {
    private long lastActionTick = 0L;
    /**
     * This runs after the super constructor returns, so getConfig() is already set. The location
     * is read once per instance, so later config changes are not seen.
     */
    private final BirdLocation birdLocation = this.getConfig().birdLocation();

    @Override
    public boolean execute() {
        if (!this.getContext().hasRequiredItems()) {
            return false;
        } else {
            Player player = Players.getLocal();
            if (this.lastActionTick - 2L > this.getContext().getTickCounter().get()) {
                if (!Movement.shouldWalk()) {
                    return false;
                }

                Movement.walkTo(this.birdLocation.getCenter());
                return true;
            } else {
                WorldPoint snareLocation = this.getContext().findNearestSpot(this.birdLocation);
                if (isNull(snareLocation)) {
                    return false;
                } else if (player.isAnimating() && player.getAnimationFrame() < SetupBirdSnareTask.constants[2]) {
                    return false;
                } else {
                    Tile snareTile = Tiles.getAt(snareLocation);
                    if (isNonNull(snareTile) && isNonNull(snareTile.getGroundItems())) {
                        List<TileItem> snareItem = snareTile.getGroundItems().stream().filter((x) -> {
                            return x.getId() == SetupBirdSnareTask.constants[4];
                        }).collect(Collectors.toList());
                        // Only acts when at least one ground item matches the id, and uses the
                        // first one.
                        if (!snareItem.isEmpty()) {
                            snareItem.get(SetupBirdSnareTask.constants[0])
                                    .interact(SetupBirdSnareTask.strings[0]);
                            // Integer division sets the action tick back by half the distance. For
                            // example, distance 7 gives 7 / 2 = 3, so lastActionTick = tick - 3.
                            this.lastActionTick = this.getContext().getTickCounter().get() - player.distanceTo(snareLocation) / SetupBirdSnareTask.constants[3];
                            return true;
                        }
                    }

                    // The player must stand exactly on the spot before the inventory item is used.
                    if (!player.getWorldLocation().equals(snareLocation)) {
                        Movement.walkTo(snareLocation);
                        return true;
                    } else {
                        // The same id that is matched on the ground is looked up in the inventory.
                        Item requiredItem = Inventory.getFirst(new int[]{SetupBirdSnareTask.constants[4]});
                        if (isNull(requiredItem)) {
                            return false;
                        } else {
                            requiredItem.interact(SetupBirdSnareTask.strings[1]);
                            this.lastActionTick = this.getContext().getTickCounter().get();
                            return true;
                        }
                    }
                }
            }
        }
    }

    private static boolean isNonNull(Object a) {
        return a != null;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    static {
        // initConstants must run before initStrings, because initStrings and decryptString both
        // read constants[3]. Static code runs in textual order, so giving the fields at the bottom
        // an initializer would overwrite what this block set.
        initConstants();
        initStrings();
    }

    // Blowfish-decrypts a Base64 string, keyed by the MD5 digest of the given key.
    private static String decryptString(String encryptedBase64, String key) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md5.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec cipherKey = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[3] is 2, which matches Cipher.DECRYPT_MODE, and it also sizes the strings
            // array. Changing it breaks both.
            cipher.init(SetupBirdSnareTask.constants[3], cipherKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(
                    encryptedBase64.getBytes(StandardCharsets.UTF_8)
            );
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure is printed and yields null, which then sits in the strings array.
        return null;
    }

    @Inject
    public SetupBirdSnareTask(HunterTrapTracker context, SquireHunterConfig config) {
        super(context, config, SnareType.BIRDS);
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 10;
        constants[3] = 2;
        constants[4] = 10006;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[0] = decryptString("1VZ92kUTUsU=", "hZxOA");
        strings[1] = decryptString("4IBtJrdcdjk=", "qThfy");
    }

    private static int[] constants;
    private static String[] strings;
}
