// Stand-in of the game client's event bus: the real client cannot be had here.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class EventBus {
    private record Handler(Object subscriber, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public synchronized void register(Object subscriber) {
        for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    handlers.add(new Handler(subscriber, method));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        handlers.removeIf(h -> h.subscriber() == subscriber);
    }

    public void post(Object event) {
        List<Handler> current;
        synchronized (this) {
            current = new ArrayList<>(handlers);
        }
        for (Handler handler : current) {
            // Unlike RuneLite, which delivers an event only to handlers whose parameter is exactly
            // the event's class, this stub also calls handlers that take a supertype of it.
            if (!handler.method().getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                continue;
            }
            try {
                handler.method().invoke(handler.subscriber(), event);
            } catch (InvocationTargetException e) {
                report(handler, e.getCause());
            } catch (IllegalAccessException | RuntimeException e) {
                report(handler, e);
            }
        }
    }

    private static void report(Handler handler, Throwable error) {
        System.err.println("Exception in event handler " + handler.method());
        error.printStackTrace();
    }
}
