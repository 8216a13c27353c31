/*
 * Sends the newer-version message to operators who join, 40 ticks after they join. This happens
 * only when login notices are on and the remote version is newer. Each join calls
 * getNewestVersion, which fetches again once the 30-minute cache has expired.
 */
package com.gmail.imeta95.bukkit.base;

import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public class NewVersionOpMessageListener extends BukkitListener {
	
	protected NewVersionOpMessageListener(BukkitPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler
	protected void onPlayerJoin(PlayerJoinEvent event) {
		final Player player = event.getPlayer();
		if((Boolean)BukkitPlugin.Settings.UPDATE_LOGINNOTIFY.getValue()) {
			if(BukkitPlugin.isVersionNewer(getPlugin().getNewestVersion())) {
				if(player.isOp()) {
					Bukkit.getScheduler().runTaskLater(getPlugin(), new TimerTask() {
						public void run() {
							player.sendMessage(getPlugin().getNewVersionString());
						}
					}, 40);
				}
			}
		}
	}
	
	
	protected static int count = 0;
}
