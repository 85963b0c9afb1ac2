// Host stand-in.
package org.bukkit;

import java.util.Locale;
import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
  private final String key;

  /**
   * No validity check here; Bukkit rejects invalid keys.
   */
  public NamespacedKey(Plugin plugin, String key) { this.key = (plugin.getName() + ":" + key).toLowerCase(Locale.ROOT); }

  public boolean equals(Object o) { return o instanceof NamespacedKey && key.equals(o.toString()); }
  public int hashCode() { return key.hashCode(); }
  public String toString() { return key; }
}
