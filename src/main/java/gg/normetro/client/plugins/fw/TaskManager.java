package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private EventBus eventBus;
    private int sleepTicks;
    @Getter
    private String currentTask;

    /**
     * Builds each task through the injector, highest priority first, and registers those that ask for it.
     */
    public void start(Injector injector, Class<?>[] taskClasses) {
        eventBus = injector.getInstance(EventBus.class);
        for (Class<?> taskClass : taskClasses) {
            Task task = (Task) injector.getInstance(taskClass);
            task.manager = this;
            if (desc(task).register()) {
                eventBus.register(task);
            }
            tasks.add(task);
        }
        tasks.sort(Comparator.comparingInt(task -> -desc(task).priority()));
    }

    public void stop() {
        for (Task task : tasks) {
            if (desc(task).register()) {
                eventBus.unregister(task);
            }
        }
        tasks.clear();
        sleepTicks = 0;
        currentTask = null;
    }

    /**
     * One pass, once per game tick: the tasks run from the highest priority down until a blocking one acts.
     * The current task is the first that acted, else the last in the list.
     */
    public void run() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        String acted = null;
        for (Task task : tasks) {
            if (!task.run()) {
                continue;
            }
            if (acted == null) {
                acted = desc(task).name();
            }
            if (desc(task).blocking()) {
                break;
            }
        }
        if (acted == null && !tasks.isEmpty()) {
            acted = desc(tasks.get(tasks.size() - 1)).name();
        }
        currentTask = acted;
    }

    void sleep(int ticks) {
        sleepTicks = ticks;
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
