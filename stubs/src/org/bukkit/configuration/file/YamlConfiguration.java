// Host stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
  // empty if missing
  public static YamlConfiguration loadConfiguration(File file) {
    YamlConfiguration c = new YamlConfiguration();
    if (file.isFile()) try (Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
      Object o = new Yaml().load(r);
      // Nested maps stay plain Map values, not sections as in Bukkit.
      if (o instanceof Map) ((Map<?, ?>) o).forEach((k, v) -> c.root.put(String.valueOf(k), v));
    } catch (Exception e) {
      System.err.println("Cannot load " + file + ": " + e);
    }
    return c;
  }
}
