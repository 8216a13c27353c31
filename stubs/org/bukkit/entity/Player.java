// Server API stand-in.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Player {
	void sendMessage(String message);

	boolean hasPermission(String permission);

	boolean isOp();

	ItemStack getItemInHand();
}
