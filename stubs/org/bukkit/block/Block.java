// Server API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private BlockState state = new BlockState(this);

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		state = type == Material.JUKEBOX ? new Jukebox(this) : new BlockState(this);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x, face == BlockFace.UP ? y + 1 : y - 1, z);
	}

	/**
	 * Returns the live state, so changes need no update(), unlike Bukkit's snapshots.
	 */
	public BlockState getState() {
		return state;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	World getWorld() {
		return world;
	}
}
