// Server API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ItemFrame {
	private final Location location;
	private ItemStack item;

	public ItemFrame(Location location, ItemStack item) {
		this.location = location;
		this.item = item;
	}

	public Location getLocation() {
		return location;
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}
}
