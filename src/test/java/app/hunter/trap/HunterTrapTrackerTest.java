/*
 * Checks HunterTrapTracker directly. It covers which spawns are tracked and in what state, how net
 * traps are placed, when spots are dropped, how level, wilderness and world change the item check,
 * what items each method needs, and the nearest spot, tile and trap lookups. The constructor
 * starts the plugin with the player on SPOT, so every test begins from a started world.
 */
package app.hunter.trap;

import gg.normetro.hunter.HunterWorld;

import java.lang.reflect.Field;
import java.time.Instant;
import java.util.List;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HunterTrapTrackerTest {
    private static final WorldPoint SPOT = new WorldPoint(2608, 2928, 0);

    private final HunterWorld world = new HunterWorld(SnareType.BIRDS);
    private final HunterTrapTracker tracker = world.tracker();

    /**
     * Runs one tick after starting, so the plugin has run once before any test spawns objects.
     */
    HunterTrapTrackerTest() throws Exception {
        world.client.getLocalPlayer().setWorldLocation(SPOT);
        world.start();
        world.tick();
    }

    private GameObject spawn(int id, WorldPoint location) {
        // Every object is given the same name, so the tracker's state changes in these tests
        // depend on the id alone.
        GameObject object = new GameObject(id, "Trap", location);
        world.client.getObjects().add(object);
        world.eventBus.post(new GameObjectSpawned(object));
        return object;
    }

    private GameObject netTrap(int orientation) {
        GameObject object = new GameObject(9002, "Net trap", SPOT);
        object.setOrientation(orientation);
        world.client.getObjects().add(object);
        world.eventBus.post(new GameObjectSpawned(object));
        return object;
    }

    @Test
    void tracksTrapsLaidOnThePlayersTileAndTheirStates() {
        spawn(9345, SPOT);
        spawn(9345, SPOT.dx(3));
        // Only the spawn on the player's tile is tracked; the one three tiles away is ignored.
        assertEquals(List.of(SPOT), List.copyOf(tracker.getTraps().keySet()));
        assertEquals(TrapState.OPEN, tracker.getTraps().get(SPOT).getState());

        spawn(9346, SPOT);
        assertEquals(TrapState.TRANSITION, tracker.getTraps().get(SPOT).getState());
        spawn(9373, SPOT);
        assertEquals(TrapState.FULL, tracker.getTraps().get(SPOT).getState());
        spawn(9344, SPOT);
        assertEquals(TrapState.EMPTY, tracker.getTraps().get(SPOT).getState());
        // A state id on a tile that isn't tracked doesn't add a trap there.
        spawn(9373, SPOT.dx(3));
        assertEquals(1, tracker.getTraps().size());
    }

    @Test
    void netTrapsAreTrackedOffsetByTheirFacing() {
        netTrap(0);
        netTrap(512);
        netTrap(1024);
        // The key follows the facing: 0 puts the trap one tile south, 512 one tile west, and 1024
        // on SPOT itself.
        assertEquals(Set.of(SPOT.dy(-1), SPOT.dx(-1), SPOT), tracker.getTraps().keySet());
    }

    @Test
    void forgetsSpotsThatExpireOrWhoseTileIsEmptyOrShowsTheYoungTreeAgain() throws Exception {
        GameObject first = null;
        for (int i = 0; i < 4; i++) {
            // Moving and ticking before each spawn puts every snare on the player's tile.
            world.client.getLocalPlayer().setWorldLocation(SPOT.dx(i));
            world.tick();
            GameObject snare = spawn(9345, SPOT.dx(i));
            first = first == null ? snare : first;
        }
        assertEquals(4, tracker.getTraps().size());

        // Four ways a spot can go: dx(0) loses its object, dx(1) gets 8732, dx(2) is backdated
        // twice the timeout plus 1s, and dx(3) only the timeout plus 1s. Only dx(3) survives, so
        // the age limit lies somewhere between those two ages.
        world.client.getObjects().remove(first);
        spawn(8732, SPOT.dx(1));
        setResetTime(tracker.getTraps().get(SPOT.dx(2)), Instant.now().minus(TrapSpot.timeout.multipliedBy(2)).minusSeconds(1));
        setResetTime(tracker.getTraps().get(SPOT.dx(3)), Instant.now().minus(TrapSpot.timeout).minusSeconds(1));
        // The pruning happens on the tick, not when the reset times are set.
        world.tick();
        assertEquals(List.of(SPOT.dx(3)), List.copyOf(tracker.getTraps().keySet()));
    }

    @Test
    void keepsTrackingWhenATrapLeavesTheLoadedScene() {
        spawn(9345, SPOT);
        // Sixty tiles off; the trap at SPOT stays tracked though the player has left it.
        WorldPoint far = SPOT.dx(60);
        world.client.getLocalPlayer().setWorldLocation(far);
        world.tick();
        spawn(9345, far);
        assertEquals(Set.of(SPOT, far), tracker.getTraps().keySet());
    }

    /**
     * resetTime is private, so it is backdated by reflection.
     */
    private static void setResetTime(TrapSpot trap, Instant time) throws Exception {
        Field field = TrapSpot.class.getDeclaredField("resetTime");
        field.setAccessible(true);
        field.set(trap, time);
    }

    @Test
    void maximumTrapsFollowHunterLevelAndTheWilderness() {
        world.client.getInventory().add(new Item(10006, "Bird snare"));
        spawn(9345, SPOT);
        // With one snare laid and one held, Hunter 19 refuses another and Hunter 20 allows it.
        world.client.getLevels().put(Skill.HUNTER, 19);
        assertFalse(tracker.hasRequiredItems());
        world.client.getLevels().put(Skill.HUNTER, 20);
        assertTrue(tracker.hasRequiredItems());

        world.client.getLevels().put(Skill.HUNTER, 19);
        // At level 19, wilderness level 5 allows it again, and the World built with true takes
        // that away.
        world.client.setWildyLevel(5);
        assertTrue(tracker.hasRequiredItems());
        world.client.setWorld(new World(true));
        assertFalse(tracker.hasRequiredItems());
    }

    @Test
    void eachMethodNeedsItsOwnItems() {
        List<Item> inventory = world.client.getInventory();
        assertFalse(tracker.hasRequiredItems());
        inventory.add(new Item(10006, "Bird snare"));
        assertTrue(tracker.hasRequiredItems());

        world.set("method", SnareType.CHINS);
        assertFalse(tracker.hasRequiredItems());
        inventory.add(new Item(10008, "Box trap"));
        assertTrue(tracker.hasRequiredItems());

        world.set("method", SnareType.SALLIES);
        inventory.add(new Item(303, "Small fishing net"));
        assertFalse(tracker.hasRequiredItems());
        inventory.add(new Item(954, "Rope"));
        assertTrue(tracker.hasRequiredItems());

        world.set("method", SnareType.PITFALL);
        assertFalse(tracker.hasRequiredItems());
    }

    @Test
    void findsTheNearestFreeSpotOrTileWithinTheMaximumAndTheNearestTrap() {
        world.client.getLevels().put(Skill.HUNTER, 20);
        WorldPoint aside = new WorldPoint(2612, 2931, 0);
        world.client.getLocalPlayer().setWorldLocation(aside);
        // At level 20 only the first two spots count. From (2612,2931), (2610,2928) is 2 by 3
        // tiles away and (2608,2928) is 4 by 3, so (2610,2928) is chosen.
        assertEquals(new WorldPoint(2610, 2928, 0), tracker.findNearestSpot(BirdLocation.CRIMSON_SWIFTS));

        world.client.getLocalPlayer().setWorldLocation(new WorldPoint(2610, 2928, 0));
        world.tick();
        spawn(9345, new WorldPoint(2610, 2928, 0));
        world.client.getLocalPlayer().setWorldLocation(aside);
        // With (2610,2928) now holding a trap, the nearest free spot is (2608,2928).
        assertEquals(new WorldPoint(2608, 2928, 0), tracker.findNearestSpot(BirdLocation.CRIMSON_SWIFTS));

        world.client.getLocalPlayer().setWorldLocation(new WorldPoint(2559, 2934, 0));
        // Of the first two tiles, (2556,2933) is nearer to (2559,2934) than (2554,2933) is.
        assertEquals(new WorldPoint(2556, 2933, 0), tracker.findNearestTile(TileSpotSource.RED_CHINCHOMPAS));

        // (2612,2930) is two tiles off on each axis from the trap, so it is found; from
        // (2613,2930) it is three along x and not found.
        assertEquals(new WorldPoint(2610, 2928, 0), tracker.getTrapNear(new WorldPoint(2612, 2930, 0), 2).getLocation());
        assertNull(tracker.getTrapNear(new WorldPoint(2613, 2930, 0), 2));
    }
}
