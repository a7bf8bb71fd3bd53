package gg.normetro.hunter;

import app.hunter.trap.HunterTrapTracker;
import app.hunter.trap.SnareType;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.client.Static;

/**
 * A fresh stand-in world with the plugin loaded the way the client loads it.
 */
public class HunterWorld {
    public final Client client = new Client();
    public final Injector injector = Guice.createInjector();
    public final EventBus eventBus = injector.getInstance(EventBus.class);
    public final PluginManager pluginManager = injector.getInstance(PluginManager.class);
    public final SquireHunter plugin;

    public HunterWorld(SnareType method) {
        Static.setClient(client);
        set("method", method);
        plugin = pluginManager.loadPlugin(SquireHunter.class);
    }

    public HunterWorld set(String key, Object value) {
        injector.getInstance(ConfigManager.class).setConfiguration("squirehunter", key, value);
        return this;
    }

    public HunterWorld start() throws Exception {
        pluginManager.startPlugin(plugin);
        return this;
    }

    /**
     * Posts one game tick and returns what the plugin did during it.
     */
    public List<Client.Act> tick() {
        int seen = client.getRecord().size();
        eventBus.post(new GameTick());
        return new ArrayList<>(client.getRecord().subList(seen, client.getRecord().size()));
    }

    public HunterTrapTracker tracker() {
        return (HunterTrapTracker) field(plugin, SquireHunter.class, "eventListener");
    }

    public static Client.Act act(String kind, Object target, Object detail) {
        return new Client.Act(kind, target, detail);
    }

    /**
     * The value a class holds at run time in one of its own string tables, handed to the world as it is.
     */
    public static String held(Class<?> owner, String table, int index) {
        return ((String[]) field(null, owner, table))[index];
    }

    private static Object field(Object target, Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
