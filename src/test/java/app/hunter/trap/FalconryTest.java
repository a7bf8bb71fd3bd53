/*
 * Falconry scenarios. Run is toggled on first, then the player heads for the hunt area, a kebbit
 * is sent at, and the falcon that carries the hint arrow is retrieved. A game message opens a
 * dialog that is continued and answered before hunting resumes.
 */
package app.hunter.trap;

import gg.normetro.hunter.HunterWorld;

import java.util.List;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;

import org.junit.jupiter.api.Test;

import static gg.normetro.hunter.HunterWorld.act;
import static org.junit.jupiter.api.Assertions.assertEquals;

class FalconryTest {
    /**
     * The destination passed to setDestination until the player stands there.
     */
    private static final WorldPoint HUNT_AREA_CENTER = new WorldPoint(2370, 3589, 0);

    private final HunterWorld world = new HunterWorld(SnareType.FALCONRY);
    private final Client client = world.client;

    /**
     * Fixes the class and field, so the tests pass only the index of the expected string.
     */
    private static String held(int index) {
        return HunterWorld.held(HuntingKebbitsTask.class, "strings", index);
    }

    @Test
    void turnsRunOnWalksToTheAreaRetrievesTheFalconAndSendsIt() throws Exception {
        client.setRunEnergy(50);
        world.start();
        // With run off and 50 energy, the first act is switching run on.
        assertEquals(List.of(act("toggleRun", null, null)), world.tick());

        client.setRunEnabled(true);
        // Once run is on, the next tick sets the destination to the area center.
        assertEquals(List.of(act("setDestination", HUNT_AREA_CENTER, null)), world.tick());
        assertEquals("Hunting kebbits", world.plugin.getManager().getCurrentTask());

        client.getLocalPlayer().setWorldLocation(HUNT_AREA_CENTER);
        NPC kebbit = new NPC("Spotted kebbit", HUNT_AREA_CENTER.dx(3));
        client.getNpcs().add(kebbit);
        // A kebbit three tiles away gets the action at index 5.
        assertEquals(List.of(act("interact", kebbit, held(5))), world.tick());

        NPC falcon = new NPC("Gyr Falcon", HUNT_AREA_CENTER.dx(2), held(3));
        client.setHintArrowNpc(falcon);
        // The hint-arrowed falcon, which offers action index 3, is interacted with using index 4.
        assertEquals(List.of(act("interact", falcon, held(4))), world.tick());
    }

    @Test
    void aGameMessageStartsTheFalconDialog() throws Exception {
        world.start();
        // A public chat message doesn't start the dialog, so the tick still walks.
        world.eventBus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "hello"));
        assertEquals(List.of(act("setDestination", HUNT_AREA_CENTER, null)), world.tick());

        world.eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "falconer"));
        client.setDialogContinue(true);
        // After a game message, a continue prompt is clicked and the option "Yes" is chosen from
        // the list.
        assertEquals(List.of(act("continue", null, null)), world.tick());
        client.setDialogContinue(false);
        client.getDialogOptions().addAll(List.of("Yes", "No"));
        assertEquals(List.of(act("chooseOption", "Yes", null)), world.tick());

        client.getDialogOptions().clear();
        client.setDialogText("done");
        // With plain dialog text only, one tick passes idle and the next returns to walking.
        assertEquals(List.of(), world.tick());
        assertEquals(List.of(act("setDestination", HUNT_AREA_CENTER, null)), world.tick());
    }
}
