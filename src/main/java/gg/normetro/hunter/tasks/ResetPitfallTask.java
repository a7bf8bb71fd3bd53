package gg.normetro.hunter.tasks;

import app.hunter.trap.HunterTrapTracker;
import app.hunter.trap.PitfallTask;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;

@TaskDesc(name = "Resetting pitfall", priority = 15, blocking = true)
public class ResetPitfallTask extends PitfallTask {
    @Inject
    public ResetPitfallTask(HunterTrapTracker context, SquireHunterConfig config) {
        super(context, config);
    }

    @Override
    protected boolean execute() {
        // Nothing is caught while the pitfall still stands set
        if (findPitfall() != null) {
            return false;
        }

        // The pit with the trap action holds a catch
        TileObject pit = findObjectNamed(true);
        if (pit == null) {
            return false;
        }

        pit.interact("Dismantle");
        return true;
    }
}
