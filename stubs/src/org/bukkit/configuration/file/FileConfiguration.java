// Host stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

// top-level keys, values as SnakeYAML reads them
public class FileConfiguration {
  protected final Map<String, Object> root = new LinkedHashMap<>();

  public boolean contains(String path) { return root.containsKey(path); }
  public String getString(String path) { return getString(path, null); }
  public String getString(String path, String def) { return root.get(path) != null ? root.get(path).toString() : def; }
  public int getInt(String path, int def) { return root.get(path) instanceof Number ? ((Number) root.get(path)).intValue() : def; }
  public void set(String path, Object value) { root.put(path, value); }

  public List<String> getStringList(String path) {
    List<String> l = new ArrayList<>();
    // Every item, nulls and nested maps included, becomes a string here; Bukkit keeps only strings
    // and primitive wrappers.
    if (root.get(path) instanceof List) for (Object o : (List<?>) root.get(path)) l.add(String.valueOf(o));
    return l;
  }

  public void save(File file) throws IOException {
    file.getAbsoluteFile().getParentFile().mkdirs();
    DumperOptions o = new DumperOptions();
    o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) { new Yaml(o).dump(root, w); }
  }
}
