/*
 * Box-trapping scenarios for the CHINS method at RED_CHINCHOMPAS: walking to and laying on the
 * first free tile, tick manipulation while the animation plays, resetting in the order the traps
 * waited, and picking up box traps from the ground.
 */
package app.hunter.trap;

import gg.normetro.hunter.HunterWorld;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;

import org.junit.jupiter.api.Test;

import static gg.normetro.hunter.HunterWorld.act;
import static gg.normetro.hunter.HunterWorld.held;
import static org.junit.jupiter.api.Assertions.assertEquals;

class BoxTrappingTest {
    /**
     * The first tile in RED_CHINCHOMPAS.
     */
    private static final WorldPoint TILE = new WorldPoint(2554, 2933, 0);

    private final HunterWorld world = new HunterWorld(SnareType.CHINS);
    private final Client client = world.client;

    @Test
    void walksToTheNextFreeTileAndLaysABoxTrap() throws Exception {
        Item boxTrap = new Item(10008, "Box trap");
        client.getInventory().add(boxTrap);
        client.getLocalPlayer().setWorldLocation(TileSpotSource.RED_CHINCHOMPAS.getCenter());
        world.start();

        // For box traps, the walk carries false as its extra argument, where the bird walk carries
        // null.
        assertEquals(List.of(act("walkTo", TILE, false)), world.tick());
        client.getLocalPlayer().setWorldLocation(TILE);
        assertEquals(List.of(act("interact", boxTrap, held(SetupBoxTrap.class, "decr", 1))), world.tick());
    }

    @Test
    void manipulatesTicksWhileTheLayAnimationRunsWhenSet() throws Exception {
        Item tinderbox = new Item(946, "Tinderbox");
        Item logs = new Item(6333, "Teak logs");
        client.getInventory().addAll(List.of(new Item(10008, "Box trap"), tinderbox, logs));
        client.getLocalPlayer().setAnimation(5208);
        world.start();
        assertEquals(List.of(), world.tick());
        // With tick manipulation off, the setup task still reports as current even though it did
        // nothing.
        assertEquals("Setup Box Trap", world.plugin.getManager().getCurrentTask());

        world.set("tickManipulation", true);
        assertEquals(List.of(act("useOn", tinderbox, logs)), world.tick());
    }

    @Test
    void resetsTheTrapThatWaitedLongestAndPicksUpBoxTrapsNearby() throws Exception {
        world.start();
        GameObject empty = layTrap(TILE, 9385);
        // Makes the second trap's times later, so the empty trap is the one that has waited
        // longest.
        Thread.sleep(5);
        GameObject full = layTrap(TILE.dx(2), 9382);
        // The longest-waiting trap is reset first; the empty state uses the action at index 1.
        assertEquals(List.of(act("interact", empty, held(ResetBoxTrapTask.class, "strings", 1))), world.tick());

        client.getObjects().removeIf(object -> object.getWorldLocation().equals(TILE));
        // With the first tile's objects removed, the full trap is next and uses the action at
        // index 0.
        assertEquals(List.of(act("interact", full, held(ResetBoxTrapTask.class, "strings", 0))), world.tick());

        client.getObjects().clear();
        TileItem lying = new TileItem(10008, "Box trap", TILE.dx(5));
        client.getGroundItems().add(lying);
        assertEquals(List.of(act("interact", lying, held(LootBoxTrapTask.class, "strings", 0))), world.tick());
    }

    /**
     * Lays a box trap on the tile and spawns the object of the given state there, with the action the reset filters on.
     */
    private GameObject layTrap(WorldPoint tile, int stateId) {
        // Ticking with the player on the tile comes before the spawn, since only traps on the
        // player's tile are tracked.
        client.getLocalPlayer().setWorldLocation(tile);
        world.tick();
        GameObject laid = new GameObject(9380, "Box trap", tile);
        client.getObjects().add(laid);
        world.eventBus.post(new GameObjectSpawned(laid));
        GameObject state = new GameObject(stateId, "Box trap", tile, held(ResetBoxTrapTask.class, "strings", 2));
        client.getObjects().add(state);
        world.eventBus.post(new GameObjectSpawned(state));
        return state;
    }
}
