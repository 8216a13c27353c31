/*
 * Base class that adds update checking, driven by its own metaBase.yml settings. onEnable loads
 * those settings into the enum. If checking is on, it fetches the newest version from a remote URL
 * and registers the join listener when login notices are enabled. It then messages online players
 * who hold the configured permission if the remote version is newer. getNewestVersion caches its
 * result for 30 minutes, so the repeated calls from onEnable and from each join reach the network
 * at most once per window.
 */
package com.gmail.imeta95.bukkit.base;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitPlugin extends JavaPlugin {
	/**
	 * Set in onEnable before loadConfig; the static helpers read it, so they need onEnable to have
	 * run first.
	 */
	private static BukkitPlugin plugin;
	
	protected enum Settings {
		// [settingEnum]	([YAML Property],													defaultValue)
		UPDATE_AUTOCHECK		("metaBase.update.checkAutomatically",  							true),
		UPDATE_LOGINNOTIFY		("metaBase.update.notifyOnLogin", 									true),
		UPDATE_NOTIFYPERMISSION	("metaBase.update.notifyPermission", 								"bukkit.command.op"),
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
	
	private String newestVersion = "0.0";
	private long newestVersionCheckTime = 0;
	
	public void onEnable(){
		plugin = this;
		loadConfig();
		// The value is cast to Boolean, so a non-boolean entry in metaBase.yml throws
		// ClassCastException here.
		if((Boolean)Settings.UPDATE_AUTOCHECK.getValue()) {
			getNewestVersion();
			
			if((Boolean)Settings.UPDATE_LOGINNOTIFY.getValue()) {
				new NewVersionOpMessageListener(this);
			}
			if(isVersionNewer(getNewestVersion())) {
				for (Player player:Bukkit.getOnlinePlayers()) {
					if(player.hasPermission((String)Settings.UPDATE_NOTIFYPERMISSION.getValue())) {
						player.sendMessage(getNewVersionString());
					}
				}
			}
		}
	}
	
	// Assign config values
		private void loadConfig() {
			// Uses its own YamlConfiguration, separate from getConfig(), with the enum defaults
			// behind it. The bundled metaBase.yml is copied out only when the file is missing. If
			// loading fails, the stack trace is printed and get() falls back to the defaults.
			YamlConfiguration file = new YamlConfiguration();
			file.setDefaults(Settings.getDefaults());
					
			File configFile = new File(plugin.getDataFolder(), "metaBase.yml");
			if (!configFile.exists())
				saveResource("metaBase.yml", true);
				
			try {
				file.load(configFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			for (Settings s:Settings.values()) {
				s.setValue(file.get(s.getPath()));
			}
		}
	
	protected static String getVersion() {
		return plugin.getDescription().getVersion();
	}
	
	protected String getNewestVersion() {
		// 1000*60*30 ms is 30 minutes, and a check time of 0 means no fetch has happened yet.
		if(System.currentTimeMillis() - newestVersionCheckTime >= 1000*60*30 || newestVersionCheckTime == 0) {
			newestVersionCheckTime = System.currentTimeMillis();
			try {
				URL url = new URL(String.format(MetaCodeInfo.URLs.VERSIONS, getDescription().getName(), getDescription().getVersion()));
				BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
				// Only the first line of the response is read; on an empty response, the last
				// known version is kept.
				String line = reader.readLine();
				if(line != null) {
					newestVersion = line;
				}
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This identity check is true while the field still refers to its initial literal,
			// that is, while no response line has been read.
			if(newestVersion == "0.0") {
				getLogger().log(Level.WARNING,"There seems to be a problem detecting updates. Make sure the server can access the internet.");
				getLogger().log(Level.WARNING,"If this problem still consists after a few days, go nag the author of this plugin.");
			}
		}
		return newestVersion;
	}
	
	/**
	 * Compares the first decimal number in each string, so remote 1.6 against local 1.5 gives
	 * true. On a tie it compares the single character after the number: "1.5b" beats "1.5" and
	 * "1.5b" beats "1.5a". A missing or equal remote suffix gives false, as does a string with no
	 * match.
	 */
	protected static boolean isVersionNewer(String version) {
		String pluginVersion = plugin.getDescription().getVersion();
		
		Pattern p = Pattern.compile("([+-]?\\d*\\.\\d+)(?![-+0-9\\.])(.)?", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
		
		Matcher[] m = {p.matcher(version), p.matcher(pluginVersion)};
		
		if(m[0].find() && m[1].find()) {
			double[] doubles = {Double.parseDouble(m[0].group(1)), Double.parseDouble(m[1].group(1))};
			char[] chars = {m[0].group(2) != null ? m[0].group(2).charAt(0) : '\0', m[1].group(2) != null ? m[1].group(2).charAt(0) : '\0'};
			
			if(doubles[0] > doubles[1])
				return true;
			else if(doubles[0] < doubles[1])
				return false;
			else {
				if(chars[0] != '\0' && chars[1] == '\0')
					return true;
				else if((chars[0] == '\0' && chars[1] == '\0') || (chars[0] == '\0' && chars[1] != '\0'))
					return false;
				else {
					if(chars[0] > chars[1])
						return true;
					else
						return false;
				}
			}
		} else {
			return false;
		}
	}
	
	protected String getNewVersionString() {
		// The § codes set chat colours; the version shown comes from getNewestVersion, so building
		// this message may refresh the cache.
		return "§b* §rA newer version of §6" + plugin.getName() + "§f" + " (v" + "§c" + plugin.getNewestVersion() + "§f" + ") is available for download!";
	}
}
