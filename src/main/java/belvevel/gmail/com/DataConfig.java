/*
 * Keeps one YAML file in memory: the constructor loads it once, getConfig hands out that same
 * configuration to read and change, and save writes it back over the same file.
 */
package belvevel.gmail.com;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 *  一個 YAML 存檔 (save.yml) : 載入, 讀寫, 存回
 */
public class DataConfig {
	private final File file;
	private final YamlConfiguration config;

	// The file may not exist yet; the configuration is empty then.
	public DataConfig(File file) {
		this.file = file;
		this.config = YamlConfiguration.loadConfiguration(file);
	}

	public YamlConfiguration getConfig() {
		return this.config;
	}

	public void save() {
		try {
			this.config.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
