package gg.normetro.client.plugins.fw;

public abstract class Task {
    TaskManager manager;

    /**
     * @return whether the task acted this tick
     */
    public abstract boolean run();

    /**
     * Asks that no task run for the given number of ticks.
     */
    protected void sleep(int ticks) {
        manager.sleep(ticks);
    }
}
