// Server API stand-in.
package org.bukkit.craftbukkit.v1_6_R2.entity;

import net.minecraft.server.v1_6_R2.EntityPlayer;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer implements Player {
	private final String name;
	private final boolean op;
	private final ItemStack itemInHand;
	private final EntityPlayer handle;

	public CraftPlayer(String name, boolean op, ItemStack itemInHand, EntityPlayer handle) {
		this.name = name;
		this.op = op;
		this.itemInHand = itemInHand;
		this.handle = handle;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	/**
	 * Any permission is held just when op; Bukkit checks grants and permission defaults.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}
}
