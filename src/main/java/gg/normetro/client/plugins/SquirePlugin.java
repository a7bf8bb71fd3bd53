/*
 * Base plugin that hands its work to a TaskManager. Starting builds the subclass's tasks through
 * the plugin's injector, records the start time and then calls onStart. Stopping calls onStop
 * first and then clears the manager. Each GameTick event runs one manager pass, so tasks act at
 * most once per tick.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Getter
    private final TaskManager manager = new TaskManager();
    @Getter
    private Instant started;
    @Getter
    @Setter
    private boolean paintDisabled;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        // Runs first, so the tasks exist before onStart, and any onGameTick after startUp finds
        // them built.
        manager.start(injector, tasks());
        started = Instant.now();
        onStart();
    }

    @Override
    protected void shutDown() {
        // Runs before the manager is cleared, so the subclass can still reach its tasks while
        // stopping.
        onStop();
        manager.stop();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        manager.run();
    }
}
