// Server API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final Map<String, Chunk> chunks = new HashMap<String, Chunk>();
	private final List<Object> entities = new ArrayList<Object>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
	}

	public Chunk getChunkAt(int x, int z) {
		return chunks.computeIfAbsent(x + "," + z, key -> new Chunk());
	}

	/**
	 * Not Bukkit API; Bukkit places frames through spawn(location, class).
	 */
	public ItemFrame addItemFrame(double x, double y, double z, Material item) {
		ItemFrame frame = new ItemFrame(new Location(this, x, y, z), new ItemStack(item));
		entities.add(frame);
		return frame;
	}

	public <T> Collection<T> getEntitiesByClass(Class<T> cls) {
		List<T> found = new ArrayList<T>();
		for (Object entity : entities)
			if (cls.isInstance(entity))
				found.add(cls.cast(entity));
		return found;
	}
}
