/*
 * Tests the hunter plugin as a whole through HunterWorld: starting and stopping it through the
 * plugin manager, its count of hunter experience gains, the info box overlay with its hourly rate,
 * and the settings interface read through ConfigManager. Most tests build a world with the BIRDS
 * method and nothing else in it, post ticks or events on the shared event bus, and then inspect
 * the plugin, its task manager, its tracker or the single registered overlay.
 */
package gg.normetro.hunter;

import app.hunter.trap.BirdLocation;
import app.hunter.trap.PitfallAnimal;
import app.hunter.trap.SnareType;
import app.hunter.trap.TileSpotSource;

import gg.normetro.hunter.overlay.HunterInfoBox;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SquireHunterTest {
    private static Graphics2D graphics() {
        return new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
    }

    /**
     * This is also an assertion: it fails unless exactly one overlay is registered, which is why
     * the start test calls it without using the result.
     */
    private static HunterInfoBox infoBox(HunterWorld world) {
        List<?> overlays = world.injector.getInstance(OverlayManager.class).getOverlays();
        assertEquals(1, overlays.size());
        return (HunterInfoBox) overlays.get(0);
    }

    @Test
    void startBuildsAndRegistersEverythingAndStopUndoesIt() throws Exception {
        HunterWorld world = new HunterWorld(SnareType.BIRDS);
        Instant before = Instant.now();
        world.start();

        // Allows started to equal before, because Instant.now can return the same instant twice.
        assertFalse(world.plugin.getStarted().isBefore(before));
        infoBox(world);
        world.tick();
        // After one tick of the running plugin the tracker's counter is expected at 5; after the
        // stop below, a further tick must leave it at 5, which shows that the tracker no longer
        // hears ticks.
        assertEquals(5, world.tracker().getTickCounter().get());
        assertEquals("Idling", world.plugin.getManager().getCurrentTask());

        world.pluginManager.stopPlugin(world.plugin);
        assertTrue(world.injector.getInstance(OverlayManager.class).getOverlays().isEmpty());
        world.tick();
        assertEquals(5, world.tracker().getTickCounter().get());
        // Stopping the plugin clears the task manager's current task to null.
        assertNull(world.plugin.getManager().getCurrentTask());
    }

    @Test
    void countsHunterExperienceGainsOnlyAndStartsAgainFromZero() throws Exception {
        HunterWorld world = new HunterWorld(SnareType.BIRDS).start();
        world.eventBus.post(new ExperienceGained(Skill.HUNTER));
        // Woodcutting experience is ignored, so three posts count as two gains.
        world.eventBus.post(new ExperienceGained(Skill.WOODCUTTING));
        world.eventBus.post(new ExperienceGained(Skill.HUNTER));
        assertEquals(2, world.plugin.getGainCount());

        world.pluginManager.stopPlugin(world.plugin);
        world.pluginManager.startPlugin(world.plugin);
        // A restart sets the count back to zero instead of carrying it over.
        assertEquals(0, world.plugin.getGainCount());
    }

    @Test
    void overlayShowsRuntimeCurrentTaskAndGains() throws Exception {
        HunterWorld world = new HunterWorld(SnareType.BIRDS).start();
        world.tick();
        world.eventBus.post(new ExperienceGained(Skill.HUNTER));

        assertNotNull(infoBox(world).render(graphics()));
        List<String> lines = infoBox(world).getLines();
        assertEquals(5, lines.size());
        // The third line shows the run time in hours, minutes and seconds, and since less than a
        // second has passed it reads all zeros.
        assertTrue(lines.get(2).endsWith(" 00:00:00"), lines.get(2));
        assertTrue(lines.get(3).endsWith(" Idling"), lines.get(3));
        // One hunter gain was posted, so the last line must end in a space, a 1 and at least one
        // further digit.
        assertTrue(lines.get(4).matches(".* 1\\d+"), lines.get(4));
    }

    @Test
    void hourlyRateScalesTheGainsToAnHour() throws Exception {
        HunterWorld world = new HunterWorld(SnareType.BIRDS).start();
        // Waiting 20 ms keeps both measured durations above zero, so the bounds below never divide
        // by zero.
        Thread.sleep(20);
        long shortest = Duration.between(world.plugin.getStarted(), Instant.now()).toMillis();
        long rate = infoBox(world).getHourlyRate(10);
        long longest = Duration.between(world.plugin.getStarted(), Instant.now()).toMillis();

        // The bounds assume the rate is gains times 3,600,000 divided by the elapsed milliseconds,
        // where the elapsed time seen by the call lies between shortest and longest; for 10 gains,
        // 20 ms gives 1,800,000 and 25 ms gives 1,440,000, and the minus one allows for integer
        // division rounding down.
        assertTrue(rate <= 10 * 3_600_000L / shortest && rate >= 10 * 3_600_000L / longest - 1, "rate " + rate);
    }

    @Test
    void nothingIsDrawnWhilePaintIsDisabled() throws Exception {
        HunterWorld world = new HunterWorld(SnareType.BIRDS).start();
        // Setting the flag on the plugin after start is enough to stop the overlay from drawing.
        world.plugin.setPaintDisabled(true);

        assertNull(infoBox(world).render(graphics()));
        assertTrue(infoBox(world).getLines().isEmpty());
    }

    @Test
    void settingsHaveDefaultsAndEachChanges() {
        // A separate ConfigManager outside any world, so the first reads see only the interface's
        // default values.
        ConfigManager configManager = new ConfigManager();
        SquireHunterConfig config = configManager.getConfig(SquireHunterConfig.class);
        assertEquals(SnareType.BIRDS, config.method());
        assertFalse(config.buryBones());
        assertEquals(BirdLocation.CRIMSON_SWIFTS, config.birdLocation());
        assertEquals(TileSpotSource.RED_CHINCHOMPAS, config.chinLocation());
        assertFalse(config.tickManipulation());
        assertEquals(PitfallAnimal.SPINED_LARUPIA, config.pitfallAnimal());

        // Values are stored under the group squirehunter and read back by the same proxy on the
        // next call, with no new getConfig call needed.
        configManager.setConfiguration("squirehunter", "method", SnareType.PITFALL);
        configManager.setConfiguration("squirehunter", "buryBones", true);
        configManager.setConfiguration("squirehunter", "tickManipulation", true);
        configManager.setConfiguration("squirehunter", "pitfallAnimal", PitfallAnimal.HORNED_GRAAHK);
        assertEquals(SnareType.PITFALL, config.method());
        assertTrue(config.buryBones());
        assertTrue(config.tickManipulation());
        assertEquals(PitfallAnimal.HORNED_GRAAHK, config.pitfallAnimal());
    }
}
