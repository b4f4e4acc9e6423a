/* Stand-in for the Minecraft server: finds the @EventHandler methods of listeners and runs them for each event. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Server server;
    private final List<Entry<Listener, Method>> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * The plugin argument goes unused, only public methods count, and handlers run in registration
     * order, whereas Bukkit also takes non-public handlers and orders them by EventPriority.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new SimpleEntry<>(listener, method));
            }
        }
    }

    /** A handler that throws is logged, and the others still run. */
    public void callEvent(Event event) {
        for (Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    server.print("Could not pass " + event.getClass().getSimpleName() + " to "
                            + handler.getValue().getName() + ": " + cause);
                }
            }
        }
    }
}
