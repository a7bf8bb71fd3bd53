/*
 * Runs the hunter plugin against the stub client for five ticks and prints what it does. The run
 * is set up for bird snaring at CRIMSON_SWIFTS: the player stands on the location's center at
 * Hunter level 20 with two snares. Each tick posts a GameTick, prints the acts the client recorded
 * during that post along with the overlay lines, and then plays the game's reply. A walk moves the
 * player, and a snare used from the inventory becomes a laid snare object with its spawn event.
 * The plugin is stopped at the end and the remaining overlays are counted.
 */
package start;

import app.hunter.trap.BirdLocation;
import app.hunter.trap.SnareType;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.hunter.SquireHunter;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

/**
 * Does the client's part for the plugin in the stand-in client of stubs/: loads and starts it for bird snaring in a
 * small world, posts game ticks and prints what the plugin did and its overlay, tick by tick; then stops it.
 */
public final class HunterStart {
    /**
     * Inventory snare item; the plugin uses two of these, one for each trap the level allows.
     */
    private static final int BIRD_SNARE = 10006;
    /**
     * Object id for a laid snare; HunterTrapTrackerTest treats a spawn of 9345 on the player's
     * tile as an OPEN trap.
     */
    private static final int LAID_BIRD_SNARE = 9345;

    private HunterStart() {
    }

    public static void main(String[] args) throws Exception {
        Injector injector = Guice.createInjector();
        // Both keys are set before the plugin is loaded, so these values are in place from its
        // first tick. The group and key names must match the ones SquireHunterConfig declares.
        injector.getInstance(ConfigManager.class).setConfiguration("squirehunter", "method", SnareType.BIRDS);
        injector.getInstance(ConfigManager.class).setConfiguration("squirehunter", "birdLocation", BirdLocation.CRIMSON_SWIFTS);

        Client client = Static.getClient();
        Player player = client.getLocalPlayer();
        // Starting on the center rather than a spot makes the first act a walk; in BirdSnaringTest
        // the same start gives walkTo (2608,2928).
        player.setWorldLocation(BirdLocation.CRIMSON_SWIFTS.getCenter());
        // At Hunter 19 the tracker test refuses a second snare while one is laid, and at 20 it
        // allows it, so this level lets both snares go down.
        client.getLevels().put(Skill.HUNTER, 20);
        client.getInventory().add(new Item(BIRD_SNARE, "Bird snare"));
        client.getInventory().add(new Item(BIRD_SNARE, "Bird snare"));

        PluginManager pluginManager = injector.getInstance(PluginManager.class);
        EventBus eventBus = injector.getInstance(EventBus.class);
        SquireHunter plugin = pluginManager.loadPlugin(SquireHunter.class);
        pluginManager.startPlugin(plugin);

        for (int tick = 1; tick <= 5; tick++) {
            // The record size is taken before the post, so the sublist from it covers only what
            // the plugin did during this tick.
            int seen = client.getRecord().size();
            eventBus.post(new GameTick());
            // Copied so that record entries appended later, such as by handlers of the spawn event
            // posted below, don't disturb the list being walked.
            List<Client.Act> acts = new ArrayList<>(client.getRecord().subList(seen, client.getRecord().size()));
            System.out.println("tick " + tick + ", player at " + player.getWorldLocation());
            acts.forEach(act -> System.out.println("  did: " + act));
            for (OverlayPanel overlay : injector.getInstance(OverlayManager.class).getOverlays()) {
                // A fresh 300x200 surface is used for each render, and the lines are read after it
                // so that they reflect this tick's render.
                overlay.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics());
                overlay.getLines().forEach(line -> System.out.println("  overlay: " + line));
            }

            // The game's part: a walk arrives, and a snare used from the inventory stands laid on the player's tile
            for (Client.Act act : acts) {
                if (act.kind().equals("walkTo")) {
                    // Walks arrive at once: the recorded target is the destination tile.
                    player.setWorldLocation((WorldPoint) act.target());
                } else if (act.kind().equals("interact") && act.target() instanceof Item) {
                    // Only interactions whose target is an inventory Item count as laying a snare;
                    // other interactions get no reply here.
                    client.getInventory().remove(act.target());
                    // The snare stands on the player's current tile, which is the only tile the
                    // tracker accepts new traps on.
                    GameObject snare = new GameObject(LAID_BIRD_SNARE, "Bird snare", player.getWorldLocation());
                    client.getObjects().add(snare);
                    // Adding the object to the client and posting the event are both needed: the
                    // event tells subscribers about the spawn, and the object list is what later
                    // lookups search.
                    eventBus.post(new GameObjectSpawned(snare));
                }
            }
        }

        pluginManager.stopPlugin(plugin);
        // Printing the count after stopPlugin shows whether stopping left any overlay registered.
        System.out.println("stopped, overlays left: " + injector.getInstance(OverlayManager.class).getOverlays().size());
    }
}
