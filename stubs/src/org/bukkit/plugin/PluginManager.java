// Host stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
  private final List<Handler> handlers = new ArrayList<>();

  private static class Handler {
    final Plugin plugin; final Listener listener; final Method method; final EventHandler info;

    Handler(Plugin p, Listener l, Method m) { plugin = p; listener = l; method = m; info = m.getAnnotation(EventHandler.class); }
  }

  /**
   * Registers even while the plug-in is disabled, while Bukkit throws IllegalPluginAccessException
   * in that case.
   */
  public void registerEvents(Listener listener, Plugin plugin) {
    Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
    methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
    for (Method m : methods) {
      if (m.isAnnotationPresent(EventHandler.class) && !m.isBridge() && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
        m.setAccessible(true);
        handlers.add(new Handler(plugin, listener, m));
      }
    }
  }

  // LOWEST to MONITOR, skipping disabled plug-ins; a handler's exception goes to the caller
  public void callEvent(Event event) {
    List<Handler> hs = new ArrayList<>(handlers);
    hs.sort(Comparator.comparing(h -> h.info.priority()));
    for (Handler h : hs) {
      if (!h.plugin.isEnabled() || !h.method.getParameterTypes()[0].isInstance(event)) continue;
      if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
      try {
        h.method.invoke(h.listener, event);
      } catch (ReflectiveOperationException e) {
        Throwable t = e.getCause();
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new RuntimeException(t);
      }
    }
  }

  public void enablePlugin(Plugin plugin) { ((JavaPlugin) plugin).setEnabled(true); }

  public void disablePlugin(Plugin plugin) {
    ((JavaPlugin) plugin).setEnabled(false);
    Bukkit.getScheduler().cancelTasks(plugin);
    handlers.removeIf(h -> h.plugin == plugin);
  }
}
