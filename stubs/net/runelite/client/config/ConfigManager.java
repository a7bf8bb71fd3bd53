// Stand-in of the game client's config manager: the real client cannot be had here.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;

@Singleton
public class ConfigManager {
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        // Stores String.valueOf(value), unlike RuneLite, which stores an enum's name and posts a
        // ConfigChanged event; here no event is posted.
        values.put(group + "." + key, String.valueOf(value));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getConfig(Class<T> type) {
        ConfigGroup group = type.getAnnotation(ConfigGroup.class);
        String prefix = (group == null ? "" : group.value()) + ".";
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "Config " + type.getSimpleName() + " " + prefix;
                }
            }
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            String value = item == null ? null : values.get(prefix + item.keyName());
            if (value == null) {
                return method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : null;
            }
            Class<?> result = method.getReturnType();
            if (result.isEnum()) {
                return Enum.valueOf((Class) result, value);
            } else if (result == boolean.class || result == Boolean.class) {
                return Boolean.parseBoolean(value);
            } else if (result == int.class || result == Integer.class) {
                return Integer.parseInt(value);
            }
            // Types other than enum, boolean and int come back as raw strings in this stub.
            return value;
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }
}
