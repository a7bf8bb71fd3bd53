/*
 * Bird-snaring scenarios driven through HunterWorld. Each test arranges the inventory, ground
 * items, objects and player tile, starts the plugin, ticks, and compares the recorded acts.
 * Expected action strings come from each task's own fields through held, so the assertions follow
 * those values.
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
import static org.junit.jupiter.api.Assertions.assertTrue;

class BirdSnaringTest {
    /**
     * The first spot of CRIMSON_SWIFTS, and so the one filled first.
     */
    private static final WorldPoint SPOT = new WorldPoint(2608, 2928, 0);

    private final HunterWorld world = new HunterWorld(SnareType.BIRDS);
    private final Client client = world.client;

    /**
     * The player is moved onto the spot and a tick is run before the spawns, because the tracker
     * only takes traps laid on the player's tile. The state object is added second, which is why
     * the tests pick it with getObjects().get(1).
     */
    private void layTrap(int laidId, int stateId) {
        client.getLocalPlayer().setWorldLocation(SPOT);
        world.tick();
        GameObject snare = new GameObject(laidId, "Bird snare", SPOT);
        client.getObjects().add(snare);
        world.eventBus.post(new GameObjectSpawned(snare));
        GameObject state = new GameObject(stateId, "Bird snare", SPOT);
        client.getObjects().add(state);
        world.eventBus.post(new GameObjectSpawned(state));
    }

    @Test
    void walksToTheNextFreeSpotAndLaysASnareFromTheInventory() throws Exception {
        Item snare = new Item(10006, "Bird snare");
        client.getInventory().add(snare);
        client.getLocalPlayer().setWorldLocation(BirdLocation.CRIMSON_SWIFTS.getCenter());
        world.start();

        // From the center, the first tick walks to the first spot, with null as the walk's extra
        // argument.
        assertEquals(List.of(act("walkTo", SPOT, null)), world.tick());
        assertEquals("Setup Bird Snare", world.plugin.getManager().getCurrentTask());
        client.getLocalPlayer().setWorldLocation(SPOT);
        // Once standing on the spot, the next tick uses the inventory snare.
        assertEquals(List.of(act("interact", snare, held(SetupBirdSnareTask.class, "strings", 1))), world.tick());
    }

    @Test
    void picksUpASnareLyingOnTheSpotAndWaitsForTheLayAnimation() throws Exception {
        client.getInventory().add(new Item(10006, "Bird snare"));
        TileItem lying = new TileItem(10006, "Bird snare", SPOT);
        client.getGroundItems().add(lying);
        // The player stands three tiles east of the spot holding the snare.
        client.getLocalPlayer().setWorldLocation(SPOT.dx(3));
        world.start();
        // A snare lying on the spot is picked up before anything else.
        assertEquals(act("interact", lying, held(SetupBirdSnareTask.class, "strings", 0)), world.tick().get(0));

        client.getGroundItems().clear();
        client.getLocalPlayer().setAnimation(5208);
        client.getLocalPlayer().setAnimationFrame(3);
        // With the ground cleared and the animation set on the player, the tick records no act.
        assertEquals(List.of(), world.tick());
    }

    @Test
    void checksFullSnaresAndResetsCollapsedOnes() throws Exception {
        world.start();
        // 9373 is the FULL state, which makes the check task interact.
        layTrap(9345, 9373);
        assertEquals(List.of(act("interact", client.getObjects().get(1), held(CheckBirdSnareTask.class, "stringConstants", 0))), world.tick());

        client.getObjects().clear();
        // 9344 is the EMPTY state, which is handled by the reset task instead.
        layTrap(9345, 9344);
        assertEquals(List.of(act("interact", client.getObjects().get(1), held(ResetBirdSnareTask.class, "stringConstants", 0))), world.tick());
        assertEquals("Resetting bird snare", world.plugin.getManager().getCurrentTask());
    }

    @Test
    void picksUpSnaresNearbyAndDropsOrBuriesTheRest() throws Exception {
        TileItem lying = new TileItem(10006, "Bird snare", new WorldPoint(3203, 3200, 0));
        client.getGroundItems().add(lying);
        Item meat = new Item(9978, "Raw bird meat");
        Item bones = new Item(526, "Bones");
        client.getInventory().addAll(List.of(meat, bones));
        world.start();

        List<Client.Act> acts = world.tick();
        // The loot and the drop both happen in one tick, so at least one of them doesn't end the
        // pass.
        assertTrue(acts.contains(act("interact", lying, held(LootBirdSnareTask.class, "stringConstants", 0))), acts.toString());
        assertTrue(acts.contains(act("interact", meat, held(DropItemsTask.class, "stringConstants", 0))), acts.toString());

        client.getInventory().remove(meat);
        // Bones without burying take the action at index 2; with buryBones on, the action at index
        // 1 is used.
        assertTrue(world.tick().contains(act("interact", bones, held(DropItemsTask.class, "stringConstants", 2))));
        world.set("buryBones", true);
        assertTrue(world.tick().contains(act("interact", bones, held(DropItemsTask.class, "stringConstants", 1))));
    }
}
