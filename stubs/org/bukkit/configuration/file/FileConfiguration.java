/* Stand-in for the Spigot 1.15 API, for building and running the plug-in without a server. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Top-level YAML values, with defaults that contains and the getters fall back to. After
 * options().copyDefaults(true), save writes the defaults too.
 */
public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults = false;

    public FileConfiguration(File file, InputStream defaults) throws IOException {
        if (file.exists()) {
            try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                putAll(this.values, new Yaml().load(in));
            }
        }
        if (defaults != null) {
            putAll(this.defaults, new Yaml().load(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
        }
    }

    @SuppressWarnings("unchecked")
    private static void putAll(Map<String, Object> map, Object yaml) {
        if (yaml instanceof Map) {
            map.putAll((Map<String, Object>) yaml);
        }
    }

    /**
     * Paths are whole top-level keys in this stub, while Bukkit splits a path at dots into nested
     * sections.
     */
    public Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    /**
     * A stored value that is not a number gives 0 here; Bukkit would fall back to the default's
     * number, and getBoolean likewise to the default's boolean.
     */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * As in Bukkit, the given default replaces the configuration's own.
     */
    public String getString(String path, String def) {
        Object value = values.get(path);
        return value == null ? def : value.toString();
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    public void save(File file) throws IOException {
        Map<String, Object> saved = new LinkedHashMap<>();
        if (copyDefaults) {
            saved.putAll(defaults);
        }
        saved.putAll(values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(options).dump(saved).getBytes(StandardCharsets.UTF_8));
    }
}
