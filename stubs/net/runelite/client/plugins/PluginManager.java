// Stand-in of the game client's plugin manager: the real client cannot be had here.
package net.runelite.client.plugins;

import com.google.inject.Injector;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.RequiredArgsConstructor;

import net.runelite.client.eventbus.EventBus;

@Singleton
@RequiredArgsConstructor(onConstructor_ = @Inject)
public class PluginManager {
    private final Injector injector;
    private final EventBus eventBus;

    public <T extends Plugin> T loadPlugin(Class<T> pluginClass) {
        T plugin;
        try {
            plugin = pluginClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create plugin " + pluginClass.getName(), e);
        }
        injector.createChildInjector(binder -> {
            binder.bind(pluginClass).toInstance(plugin);
            binder.install(plugin);
        });
        return plugin;
    }

    /**
     * Posts no PluginChanged event, unlike RuneLite, which posts one on each start and stop.
     */
    public void startPlugin(Plugin plugin) throws Exception {
        plugin.startUp();
        eventBus.register(plugin);
    }

    public void stopPlugin(Plugin plugin) throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }
}
