// Stand-in for Bukkit's YamlConfiguration: nested sections by dotted path, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> root = new LinkedHashMap<>();

	// A file that does not exist gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (InputStream in = new FileInputStream(file)) {
			// A file whose top level is not a map throws ClassCastException out of this method,
			// whereas Bukkit logs the error and returns an empty configuration.
			Map<String, Object> map = new Yaml().load(in);
			if (map != null) {
				config.root.putAll(map);
			}
		} catch (FileNotFoundException e) {
			// No file yet.
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		}
	}

	// The section holding the path's last part; null where missing and not created.
	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> section = root;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1; i++) {
			Object child = section.get(parts[i]);
			if (!(child instanceof Map)) {
				if (!create) {
					return null;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(parts[i], child);
			}
			section = (Map<String, Object>) child;
		}
		return section;
	}

	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}

	private Object get(String path) {
		Map<String, Object> section = parent(path, false);
		return section == null ? null : section.get(last(path));
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	/**
	 * Bukkit's createSection returns the new section; this one returns nothing.
	 */
	public void createSection(String path) {
		set(path, new LinkedHashMap<String, Object>());
	}

	// A null value removes the path.
	public void set(String path, Object value) {
		Map<String, Object> section = parent(path, value != null);
		if (value != null) {
			section.put(last(path), value);
		} else if (section != null) {
			section.remove(last(path));
		}
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		addKeys(root, "", deep, keys);
		return keys;
	}

	private static void addKeys(Map<?, ?> section, String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			String key = prefix + entry.getKey();
			keys.add(key);
			if (deep && entry.getValue() instanceof Map) {
				addKeys((Map<?, ?>) entry.getValue(), key + ".", deep, keys);
			}
		}
	}

	public String getString(String path, String def) {
		Object value = get(path);
		// Bukkit returns the text of any non-null value, such as "5" for a number; here only
		// strings count.
		return value instanceof String ? (String) value : def;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}
}
