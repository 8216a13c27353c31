// Server API stand-in.
package org.bukkit.block;

import org.bukkit.Material;

public class Jukebox extends BlockState {
	private Material playing = Material.AIR;

	Jukebox(Block block) {
		super(block);
	}

	public boolean isPlaying() {
		return playing != Material.AIR;
	}

	public Material getPlaying() {
		return playing;
	}

	public void setPlaying(Material record) {
		playing = record;
	}

	/**
	 * Only clears the record; Bukkit's eject drops the disc.
	 */
	public void eject() {
		playing = Material.AIR;
	}
}
