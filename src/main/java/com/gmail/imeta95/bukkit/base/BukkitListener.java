/*
 * Keeps its plugin and registers itself for events as soon as it is built, so a subclass instance
 * needs no further setup.
 */
package com.gmail.imeta95.bukkit.base;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public abstract class BukkitListener implements Listener {
	
	private BukkitPlugin plugin;
	
	protected BukkitListener(BukkitPlugin plugin) {
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	protected BukkitPlugin getPlugin() {
		return plugin;
	}
}
