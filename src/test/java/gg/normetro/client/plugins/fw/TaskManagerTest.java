/*
 * Checks how TaskManager orders, stops and pauses tasks, and how it registers them for events. The
 * manager is handed task classes rather than instances, so each task reports through the static
 * lists ran and acting instead of through the test instance, and setUp clears both before every
 * test. Each test drives the manager by calling run directly and then checks which tasks ran and
 * which task the manager names as current.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TaskManagerTest {
    private static final List<String> ran = new ArrayList<>();
    private static final Set<String> acting = new HashSet<>();
    /**
     * Read by Sleeper on each run where it acts; it is static, so a test that relies on it must
     * set it before calling run.
     */
    private static int sleepTicks;

    private abstract static class Named extends Task {
        @Override
        public boolean run() {
            // Every subclass must carry TaskDesc, because getAnnotation gives null for a class
            // without it and the call to name then throws.
            String name = getClass().getAnnotation(TaskDesc.class).name();
            ran.add(name);
            // Only Sleeper sleeps, and only on a run where it also returns true.
            if (name.equals("Sleeper") && acting.contains(name)) {
                sleep(sleepTicks);
            }
            return acting.contains(name);
        }
    }

    @TaskDesc(name = "Low")
    public static class Low extends Named {
    }

    @TaskDesc(name = "Sleeper", priority = 5)
    public static class Sleeper extends Named {
    }

    @TaskDesc(name = "Blocker", priority = 10, blocking = true)
    public static class Blocker extends Named {
    }

    @TaskDesc(name = "Listener", priority = 1, register = true)
    public static class Listener extends Named {
        @Subscribe
        public void onGameTick(GameTick tick) {
            ran.add("heard");
        }
    }

    @TaskDesc(name = "Last")
    public static class Last extends Named {
    }

    /**
     * JUnit makes a new test instance per test method, so each test gets its own injector and
     * manager, and listeners registered in one test do not carry into the next.
     */
    private final Injector injector = Guice.createInjector();
    private final TaskManager manager = new TaskManager();

    @BeforeEach
    void setUp() {
        ran.clear();
        acting.clear();
        // The classes are registered as Low, Listener, Sleeper, Blocker, Last, yet the tests
        // expect them to run by falling priority: Blocker 10, Sleeper 5, Listener 1, then Low and
        // Last, which have no priority and keep their start order.
        manager.start(injector, new Class<?>[]{Low.class, Listener.class, Sleeper.class, Blocker.class, Last.class});
    }

    @Test
    void runsByPriorityUntilABlockingTaskActsAndNamesTheFirstThatActed() {
        manager.run();
        assertEquals(List.of("Blocker", "Sleeper", "Listener", "Low", "Last"), ran);
        // Nothing acted on this run, and the test expects the last task run, Last, to be the
        // current task.
        assertEquals("Last", manager.getCurrentTask());

        ran.clear();
        acting.addAll(List.of("Low", "Listener"));
        manager.run();
        assertEquals(List.of("Blocker", "Sleeper", "Listener", "Low", "Last"), ran);
        // Low and Listener both acted, and the one earlier in run order, Listener, is named; every
        // task still ran because no blocking task acted.
        assertEquals("Listener", manager.getCurrentTask());

        ran.clear();
        acting.add("Blocker");
        manager.run();
        // Blocker acts and is blocking, so no task after it runs.
        assertEquals(List.of("Blocker"), ran);
        assertEquals("Blocker", manager.getCurrentTask());
    }

    @Test
    void sleepSkipsThatManyTicks() {
        acting.add("Sleeper");
        sleepTicks = 2;
        // Blocker runs without acting, then Sleeper acts and calls sleep(2).
        manager.run();
        ran.clear();
        manager.run();
        manager.run();
        // The two runs after the sleeping run call no task at all, and Sleeper stays the current
        // task.
        assertEquals(List.of(), ran);
        assertEquals("Sleeper", manager.getCurrentTask());
        manager.run();
        // The third run works again and starts from the highest priority.
        assertEquals("Blocker", ran.get(0));
    }

    @Test
    void registeredTasksHearEventsUntilStopped() {
        EventBus eventBus = injector.getInstance(EventBus.class);
        // Only the registered Listener hears the event; start alone runs no task, so ran holds
        // only heard.
        eventBus.post(new GameTick());
        assertEquals(List.of("heard"), ran);

        manager.stop();
        eventBus.post(new GameTick());
        // After stop, neither a posted event nor a further run reaches any task.
        manager.run();
        assertEquals(List.of("heard"), ran);
    }
}
