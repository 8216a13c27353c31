// Server API stand-in.
package org.bukkit;

public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Ignores worlds; Bukkit throws when they differ.
	 */
	public double distance(Location o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	public Chunk getChunk() {
		return world.getChunkAt((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
	}
}
