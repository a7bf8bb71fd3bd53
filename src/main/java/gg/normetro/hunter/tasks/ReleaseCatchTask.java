/*
 * Non-blocking task at priority 1 that reports acting whenever the tracker's releaseCatch says it
 * released something.
 */
package gg.normetro.hunter.tasks;

import app.hunter.trap.HunterTask;
import app.hunter.trap.HunterTrapTracker;
import app.hunter.trap.SnareType;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import javax.inject.Inject;

@TaskDesc(name = "Releasing catch", priority = 1)
public class ReleaseCatchTask extends HunterTask {
    @Inject
    public ReleaseCatchTask(HunterTrapTracker context, SquireHunterConfig config) {
        super(context, config, SnareType.SALLIES);
    }

    @Override
    protected boolean execute() {
        // Because this task isn't blocking, any tasks after it in the list still run this pass.
        return getContext().releaseCatch();
    }
}
