// Server API stand-in.
package org.bukkit;

public class Chunk {
	private boolean loaded = true;

	public boolean isLoaded() {
		return loaded;
	}

	public void unload() {
		loaded = false;
	}
}
