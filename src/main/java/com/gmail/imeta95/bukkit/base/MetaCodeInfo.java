/*
 * Holds the update-check URL template, whose placeholders take the plugin name, then the version.
 */
package com.gmail.imeta95.bukkit.base;

public class MetaCodeInfo {

	protected class URLs {
		static final String VERSIONS = "http://updates.example/plugininfo/bukkit/bukkitinfo.php?info=update&plugin=%s&version=%s";
	}
}
