// Stand-in for Bukkit's FileConfiguration: YAML read with SnakeYAML, keys as text.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(Map<?, ?> map) {
        map.forEach((key, value) -> values.put(String.valueOf(key), value instanceof Map<?, ?> section ? new FileConfiguration(section) : value));
    }

    public static FileConfiguration load(InputStream in) { return new FileConfiguration(new Yaml().load(in)); }

    private Object get(String path) {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 1) return values.get(path);
        return values.get(keys[0]) instanceof FileConfiguration section ? section.get(keys[1]) : null;
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }

    public FileConfiguration getConfigurationSection(String path) { return get(path) instanceof FileConfiguration section ? section : null; }

    /**
     * The deep flag is ignored and only top-level keys are returned, whereas Bukkit with true also
     * lists nested paths.
     */
    public Set<String> getKeys(boolean deep) { return values.keySet(); }
}
