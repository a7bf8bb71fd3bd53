/*
 * Task at priority 20, blocking. Each pass it interacts with the tracker's nearest trap object
 * using "Set-trap", unless the tracker is busy or says no trap interaction is due.
 */
package gg.normetro.hunter.tasks;

import app.hunter.trap.HunterTask;
import app.hunter.trap.HunterTrapTracker;
import app.hunter.trap.SnareType;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

import net.runelite.api.TileObject;

@TaskDesc(name = "Setting net trap", priority = 20, blocking = true)
public class CatchBirdTask extends HunterTask {
    @Inject
    public CatchBirdTask(HunterTrapTracker context, SquireHunterConfig config) {
        super(context, config, SnareType.SALLIES);
    }

    @Override
    protected boolean execute() {
        // Returning false lets the rest of the pass go on to lower-priority tasks.
        if (getContext().isBusy() || !getContext().shouldInteractTrap()) {
            return false;
        }

        TileObject tree = getContext().findNearestTrapObject();
        if (tree == null) {
            return false;
        }

        tree.interact("Set-trap");
        // As a blocking task, acting here ends the pass, so no lower-priority task runs this tick.
        return true;
    }
}
