// Stand-in for the Bukkit API: a plug-in's config.yml, read over the defaults in its jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	Map<String, Object> values, defaults;
	boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		try {
			values = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<>();
			this.defaults = defaults == null ? new LinkedHashMap<>() : read(defaults.openStream());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static Map<String, Object> read(InputStream in) throws IOException {
		try (in) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	/**
	 * Returns the configuration itself, unlike Bukkit, whose options() returns a
	 * FileConfigurationOptions.
	 */
	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		copyDefaults = copy;
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	static Object find(Object node, String path) {
		for (String key : path.split("\\.")) {
			node = node instanceof Map<?, ?> map ? map.get(key) : null;
		}
		return node;
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<?> getList(String path) {
		return get(path) instanceof List<?> list ? list : null;
	}

	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<>();
		if (get(path) instanceof List<?> list) {
			list.forEach(value -> strings.add(String.valueOf(value)));
		}
		return strings;
	}

	/**
	 * Writes to the file given at construction, unlike Bukkit's save, which takes the file as an
	 * argument.
	 */
	public void save() throws IOException {
		if (copyDefaults) {
			merge(values, defaults);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(values));
	}

	@SuppressWarnings("unchecked")
	static void merge(Map<String, Object> into, Map<String, Object> from) {
		from.forEach((key, value) -> {
			if (!into.containsKey(key)) {
				into.put(key, value);
			} else if (into.get(key) instanceof Map && value instanceof Map) {
				merge((Map<String, Object>) into.get(key), (Map<String, Object>) value);
			}
		});
	}
}
