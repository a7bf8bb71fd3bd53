/*
 * Tests the pitfall trapping tasks with the PITFALL method on a pit at (2550, 2900, 0). Each test
 * starts from a world where the pitfall object stands on the pit, a larupia waits four tiles east
 * of it and the player stands two tiles west. The tests then tick the plugin and check the
 * recorded interactions, whose actions are read from the task classes' own string tables. The last
 * test builds ResetPitfallTask by hand with the plugin's tracker and config so that it can call
 * run directly.
 */
package gg.normetro.hunter.tasks;

import app.hunter.trap.GetLogTask;
import app.hunter.trap.JumpPitfallTrapTask;
import app.hunter.trap.PitfallTask;
import app.hunter.trap.SetPitfallTask;
import app.hunter.trap.SnareType;
import app.hunter.trap.TeaseAnimalTask;

import gg.normetro.hunter.HunterWorld;
import gg.normetro.hunter.SquireHunterConfig;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;

import org.junit.jupiter.api.Test;

import static gg.normetro.hunter.HunterWorld.act;
import static gg.normetro.hunter.HunterWorld.held;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PitfallTrappingTest {
    private static final WorldPoint PIT = new WorldPoint(2550, 2900, 0);

    private final HunterWorld world = new HunterWorld(SnareType.PITFALL);
    private final Client client = world.client;
    private final GameObject pitfall = new GameObject(19264, held(PitfallTask.class, "stringConstants", 2), PIT,
            held(PitfallTask.class, "stringConstants", 3));
    private final NPC larupia = new NPC("Spined larupia", PIT.dx(4));

    /**
     * This runs before every test, since each test gets a new instance, so each one starts with
     * the pit, the larupia and the player six tiles from the larupia.
     */
    PitfallTrappingTest() {
        client.getObjects().add(pitfall);
        client.getNpcs().add(larupia);
        client.getLocalPlayer().setWorldLocation(PIT.dx(-2));
    }

    @Test
    void teasesTheAnimalThenJumpsThePitfallWhenItGivesChase() throws Exception {
        world.start();
        // The first tick teases the larupia.
        assertEquals(List.of(act("interact", larupia, held(TeaseAnimalTask.class, "stringConstants", 0))), world.tick());

        // Once the larupia targets the player, the next tick jumps the pitfall.
        larupia.setInteracting(client.getLocalPlayer());
        assertEquals(List.of(act("interact", pitfall, held(JumpPitfallTrapTask.class, "decodedStrings", 0))), world.tick());
        // The next two ticks take no action while the chase goes on.
        assertEquals(List.of(), world.tick());
        assertEquals(List.of(), world.tick());

        larupia.setWorldLocation(PIT);
        // With the larupia on the pit tile, no action follows and the current task falls back to
        // Idling.
        assertEquals(List.of(), world.tick());
        assertEquals("Idling", world.plugin.getManager().getCurrentTask());
    }

    @Test
    void getsALogAndSetsThePitAgainOnceTheAnimalIsInIt() throws Exception {
        // A tree five tiles west of the pit, which is three tiles from the player.
        GameObject tree = new GameObject(19839, held(GetLogTask.class, "decodedStrings", 1), PIT.dx(-5),
                held(GetLogTask.class, "decodedStrings", 2));
        client.getObjects().add(tree);
        // With the larupia already in the pit, the first tick goes for a log instead of teasing.
        larupia.setWorldLocation(PIT);
        world.start();
        assertEquals(List.of(act("interact", tree, held(GetLogTask.class, "decodedStrings", 0))), world.tick());

        Item log = new Item(1511, "Logs");
        client.getInventory().add(log);
        List<Client.Act> acts = world.tick();
        // Setting the pit and dropping the log are expected in the same tick but in no fixed
        // order, so contains is used instead of a list match.
        assertTrue(acts.contains(act("interact", pitfall, held(SetPitfallTask.class, "stringConstants", 0))), acts.toString());
        assertTrue(acts.contains(act("drop", log, null)), acts.toString());
    }

    @Test
    void resetLooksForTheCaughtPitOnlyOnceThePitfallIsSprung() throws Exception {
        world.start();
        ResetPitfallTask reset = new ResetPitfallTask(world.tracker(),
                world.injector.getInstance(ConfigManager.class).getConfig(SquireHunterConfig.class));
        // Returns false while the pitfall has not been sprung.
        assertFalse(reset.run());

        // Swapping the pitfall for a spiked pit on the same tile makes run look for the caught
        // pit.
        client.getObjects().remove(pitfall);
        client.getObjects().add(new GameObject(19267, "Spiked pit", PIT, "Dismantle"));
        // The trap name that PitfallTask matches the caught pit by is a hidden word, null at run time
        assertThrows(NullPointerException.class, reset::run);
    }
}
