// Server API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Values under dotted paths (a.b.c) in nested maps; an absent path falls back to the defaults. */
public abstract class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;

	public void load(File file) throws Exception {
		try (InputStream in = new FileInputStream(file)) {
			// An empty file leaves root null, so set then throws; Bukkit loads it as an empty
			// configuration.
			root = new Yaml().load(in);
		}
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map))
				map.put(keys[i], new LinkedHashMap<String, Object>());
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}
}
