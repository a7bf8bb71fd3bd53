package app.hunter.trap;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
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

import static java.util.Objects.isNull;
import static java.util.Objects.nonNull;

@TaskDesc(
        name = "Setup Box Trap",
        priority = 20,
        blocking = true
)
public class SetupBoxTrap extends HunterTask {
    private final TileSpotSource chinSpot;

    private final int[] ropeItemIds;
    private final int[] trapItemIds;

    private long lastActionTick;


    @Inject
    public SetupBoxTrap(HunterTrapTracker pluginContext, SquireHunterConfig config) {
        super(pluginContext, config, SnareType.CHINS);

        chinSpot = getConfig().chinLocation();
        ropeItemIds = new int[]{249, 251, 253, 255};
        trapItemIds = new int[]{6333, 6332};


        lastActionTick = 0;
    }

    private boolean tickManipulation() {
        final Item tinderbox = Inventory.getFirst(946);
        final Item trapItem = Inventory.getFirst(trapItemIds);

        if (nonNull(trapItem) && nonNull(tinderbox)) {
            Inventory.getFirst(tinderbox.getId()).useOn(trapItem);
            return true;
        }

        final Item chinItem = Inventory.getFirst(ropeItemIds);
        final Item knife = Inventory.getFirst(1939);

        if (nonNull(chinItem) && nonNull(knife)) {
            Inventory.getFirst(chinItem.getId()).useOn(knife);
            return true;
        }

        return false;
    }

    private boolean isAnimating() {
        int animId = Players.getLocal().getAnimation();
        return animId == 5249 || animId == 1248;
    }

    // DES decryption keyed by the first 8 bytes of the key's MD5 digest
    private static String decrypt(String str, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(key.getBytes("utf-8"));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
            SecretKeySpec sk = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, sk);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), "utf-8");
        }
        catch(Exception exc) {
            exc.printStackTrace();
        }

        return null;
    }

    private static final String[] decr = new String[] {
            decrypt("treA+z2tn8s=","OFdJk"),
            decrypt("P+dhzTZbGek=","veUQP"),
    };

    @Override
    public boolean execute() {
        final Player localPlayer = Players.getLocal();

        if (!getContext().hasRequiredItems() && localPlayer.getAnimation() != 5212) {
            return false;
        }

        if (localPlayer.getAnimation() != 5212 && localPlayer.getAnimation() != 5208) {

            if ((lastActionTick - 2) > getContext().getTickCounter().get()) {
                Movement.walkTo(chinSpot.getCenter());
                return true;
            }

            if (getConfig().method() == SnareType.CHINS) {
                    final WorldPoint wp = getContext().findNearestTile(chinSpot);

                    if (isNull(wp)) {
                        return false;
                    }

                    final Tile tile = Tiles.getAt(wp);

                    if (nonNull(tile) && nonNull(tile.getGroundItems())) {
                        final List<TileItem> groundItems = tile.getGroundItems()
                                .stream()
                                .filter(tileItem -> (tileItem.getId() == 10008))
                                .collect(Collectors.toList());

                        if (!groundItems.isEmpty()) {
                            groundItems.get(0).interact(decr[0]);
                            lastActionTick =
                                    getContext().getTickCounter().get() - (localPlayer.distanceTo(wp) / 2);
                            return true;
                        }
                    }

                    if (!localPlayer.getWorldLocation().equals(wp)) {
                        Movement.walkTo(wp, false);
                        return true;
                    }

                    // Find a box trap in the inventory
                    final Item trapItem = Inventory.getFirst(10008);

                    if (isNull(trapItem)) {
                        return false;
                    }

                    // Setup the trap
                    trapItem.interact(decr[1]);
                    lastActionTick = getContext().getTickCounter().get();
                    return true;
            }
        } else if (getConfig().tickManipulation()) {
            tickManipulation();
        }

        return true;
    }
}
