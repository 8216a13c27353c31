/*
 * Turns two server events into jukebox behaviour, but only for jukeboxes that AutoJukeSystem
 * accepts. A lever on top changing power starts or stops playback. Right clicks on such a jukebox
 * are held back, so discs can't be put in or taken out by hand. Creating the object registers it
 * through BukkitListener.
 */
package com.gmail.imeta95.bukkit.autoJuke;

import com.gmail.imeta95.bukkit.base.BukkitListener;
import com.gmail.imeta95.bukkit.base.BukkitPlugin;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Jukebox;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class AutoJukeListener extends BukkitListener {

	protected AutoJukeListener(BukkitPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler
	protected void onBlockRedstone(BlockRedstoneEvent event) {
		Block block = event.getBlock();
		if(block.getType() != Material.LEVER)
			return;
		if(event.getOldCurrent() == 0 && event.getNewCurrent() != 0 ||
				event.getOldCurrent() != 0 || event.getNewCurrent()==0) {
			// Only the block directly below the lever counts, and the lever's power after the
			// change decides between play and stop.
			Block rel = block.getRelative(BlockFace.DOWN);
			if(rel.getType() == Material.JUKEBOX && AutoJukeSystem.isAutoJukeJukebox((Jukebox)rel.getState())) {
				AutoJukeSystem.leverSwitched(rel, event.getNewCurrent()!=0);
			}
		}
	}
	
	@EventHandler
	protected void onPlayerInteract(PlayerInteractEvent event) {
		Block block = event.getClickedBlock();
		if(block==null)
			return;
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK && block.getType() == Material.JUKEBOX) {
			Jukebox jukebox = (Jukebox)block.getState();
			if(AutoJukeSystem.isAutoJukeJukebox(jukebox)) {
				event.setUseInteractedBlock(Event.Result.DENY);
				// Items other than records in the hand can still be used.
				event.setUseItemInHand(event.getPlayer().getItemInHand().getType().isRecord() ? Event.Result.DENY : Event.Result.ALLOW);
			}
		}
	}
}
