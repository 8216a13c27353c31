/*
 * Loads two autoplay settings from config.yml into an enum, then registers the jukebox listener.
 * onEnable stores the instance in a static field that AutoJukeSystem uses as the owner of its
 * scheduled tasks. It then runs the base class setup (update checking) and loadConfig. The
 * listener is built only after that, so the settings are filled before any event reads them.
 */
package com.gmail.imeta95.bukkit.autoJuke;

import com.gmail.imeta95.bukkit.base.BukkitPlugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class AutoJuke extends BukkitPlugin{
	protected static AutoJuke plugin;
	
	/**
	 * Each constant keeps its YAML path, its default and a current value; the value starts as the
	 * default and is replaced by loadConfig.
	 */
	protected enum Settings {
		// [settingEnum]	([YAML Property],							[defaultValue])
		AUTOPLAY_ENABLED		("autojuke.jukebox.autoPlay.enabled",		false),
		AUTOPLAY_DISKDELAY		("autojuke.jukebox.autoPlay.diskDelay",		40),
		;
		
		
		private String configPath;
		private Object value;
		private Object defaultValue;
		
		Settings(String configPath, Object defaultValue) {
			this.configPath = configPath;
			this.value = defaultValue;
			this.defaultValue = defaultValue;
		}
		
		String getPath() {
			return configPath;
		}
		
		Object getValue() {
			return value;
		}
		
		void setValue(Object object) {
			value = object;
		}
		
		Object getDefaultValue() {
			return defaultValue;
		}
		
		private static final YamlConfiguration defaultConfig = new YamlConfiguration();
		
		static YamlConfiguration getDefaults() {
			for (Settings s:values())
				defaultConfig.set(s.getPath(), s.getDefaultValue());
			return defaultConfig;
		}
	}
	
	public void onEnable(){
		plugin = this;
		super.onEnable();
		
		setNaggable(true);
		loadConfig();
		
		new AutoJukeListener(this);
	}
	
	protected void loadConfig() {
		FileConfiguration file = getConfig();
		file.setDefaults(Settings.getDefaults());
				
		File configFile = new File(getDataFolder(), "config.yml");
		if (!configFile.exists())
			this.saveDefaultConfig();
			
		try {
			file.load(configFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		for (Settings s:Settings.values()) {
			s.setValue(file.get(s.getPath()));
		}
	}
}
