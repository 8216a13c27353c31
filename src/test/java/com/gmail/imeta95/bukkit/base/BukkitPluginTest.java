/*
 * Checks BukkitPlugin.isVersionNewer against the running plug-in's version. enable loads AutoJuke
 * from a plugin.yml built in memory with that version. The cases show that a higher number wins.
 * With equal numbers a later suffix letter wins, and any suffix beats none.
 */
package com.gmail.imeta95.bukkit.base;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

import com.gmail.imeta95.bukkit.autoJuke.AutoJuke;
import org.junit.Test;

public class BukkitPluginTest {
	private static void enable(String version) throws Exception {
		Bukkit.setServer(new Server());
		String description = "{name: AutoJuke, version: " + version + ", main: " + AutoJuke.class.getName() + "}";
		Bukkit.getServer().getPluginManager().loadPlugin(new PluginDescriptionFile(new ByteArrayInputStream(description.getBytes())));
	}

	@Test
	public void aVersionIsNewerByItsNumberThenByItsSuffixLetter() throws Exception {
		enable("1.0");
		assertTrue(BukkitPlugin.isVersionNewer("1.1"));
		assertFalse(BukkitPlugin.isVersionNewer("0.9"));
		assertTrue(BukkitPlugin.isVersionNewer("1.0b"));
		assertFalse(BukkitPlugin.isVersionNewer("1.0"));
		enable("1.0b");
		assertTrue(BukkitPlugin.isVersionNewer("1.0c"));
		assertFalse(BukkitPlugin.isVersionNewer("1.0a"));
		assertFalse(BukkitPlugin.isVersionNewer("1.0b"));
		assertFalse(BukkitPlugin.isVersionNewer("1.0"));
	}
}
