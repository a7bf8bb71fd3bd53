/*
 * Tests the net trapping tasks that the plugin runs with the SALLIES method. Objects are put on a
 * single tree tile and announced with GameObjectSpawned so that the plugin's tracker learns of
 * them. The recorded acts of each tick are compared with the exact interaction expected, and the
 * action strings are taken from the string tables that the plugin's own classes hold.
 */
package gg.normetro.hunter.tasks;

import app.hunter.trap.HunterTrapTracker;
import app.hunter.trap.NetTrapTask;
import app.hunter.trap.SnareType;

import gg.normetro.hunter.HunterWorld;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;

import org.junit.jupiter.api.Test;

import static gg.normetro.hunter.HunterWorld.act;
import static gg.normetro.hunter.HunterWorld.held;
import static org.junit.jupiter.api.Assertions.assertEquals;

class NetTrappingTest {
    /**
     * Five tiles east of the player's starting point at (3200, 3200, 0).
     */
    private static final WorldPoint TREE = new WorldPoint(3205, 3200, 0);

    private final HunterWorld world = new HunterWorld(SnareType.SALLIES);
    private final Client client = world.client;

    /**
     * Spawns an object on the tree's tile, facing north so that a net laid there is tracked on that tile.
     */
    private GameObject spawn(int id, String... actions) {
        GameObject object = new GameObject(id, "Young tree", TREE, actions);
        // An angle of 1024 maps to (1024 + 256) mod 2048 / 512 = 2, the third Direction, which is
        // NORTH.
        object.setOrientation(1024);
        client.getObjects().add(object);
        world.eventBus.post(new GameObjectSpawned(object));
        return object;
    }

    @Test
    void setsANetTrapOnTheNearestYoungTreeWithRopeAndNet() throws Exception {
        GameObject tree = spawn(8732, held(HunterTrapTracker.class, "strings", 0));
        client.getInventory().add(new Item(954, "Rope"));
        world.start();
        // Rope alone is not enough, so nothing is done until the net is also held.
        assertEquals(List.of(), world.tick());

        client.getInventory().add(new Item(303, "Small fishing net"));
        assertEquals(List.of(act("interact", tree, "Set-trap")), world.tick());
        assertEquals("Setting net trap", world.plugin.getManager().getCurrentTask());
        client.getLocalPlayer().setMoving(true);
        // While the player is moving, no new action is taken.
        assertEquals(List.of(), world.tick());
    }

    @Test
    void checksFullNetsThenWaitsATickAndReleasesCatches() throws Exception {
        client.getLocalPlayer().setWorldLocation(TREE);
        world.start();
        world.tick();
        spawn(9002);
        // Two objects stand on the same tile, and only the one with id 9004 is expected to be
        // checked.
        GameObject caught = spawn(9004);

        assertEquals(List.of(act("interact", caught, held(NetTrapTask.class, "strings", 0))), world.tick());
        // The tick right after the check takes no action.
        assertEquals(List.of(), world.tick());

        Item lizard = new Item(10149, "Swamp lizard", held(HunterTrapTracker.class, "strings", 2));
        client.getInventory().add(lizard);
        // Clearing the objects leaves no net to check, so the next tick turns to the catch held in
        // the inventory.
        client.getObjects().clear();
        assertEquals(List.of(act("interact", lizard, held(HunterTrapTracker.class, "strings", 1))), world.tick());
        assertEquals("Releasing catch", world.plugin.getManager().getCurrentTask());
    }
}
