/*
 * Plays and stops discs in jukeboxes that have a lever on top and item frames within 1.5 blocks,
 * using those frames as the disc store. Starting takes a random record from a nearby frame,
 * empties that frame and plays the record. Stopping puts the playing disc into a random empty
 * nearby frame, or ejects it if there is none. With autoplay on, scheduled tasks stop the disc
 * after its play time and then start a new random one. Each call cancels the jukebox's pending
 * task.
 */
package com.gmail.imeta95.bukkit.autoJuke;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Jukebox;
import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

import util.ItemEx;

public class AutoJukeSystem {
	/**
	 * Holds at most one pending task per jukebox; after a cancel the entry is set to null, not
	 * removed.
	 */
	private static HashMap<Jukebox, BukkitTask> jukeboxTasks = new HashMap<Jukebox, BukkitTask>();
	
	protected static boolean isAutoJukeJukebox(Jukebox jukebox) {
		if(jukebox.getBlock().getRelative(BlockFace.UP).getType() == Material.LEVER) {
			// Scans every item frame in the world, and the first one closer than 1.5 blocks is
			// enough.
			Iterator<ItemFrame> frames = jukebox.getWorld().getEntitiesByClass(ItemFrame.class).iterator();
			while(frames.hasNext()) {
				ItemFrame frame = frames.next();
				if(frame.getLocation().distance(jukebox.getLocation()) < 1.5) {
					return true;
				}
			}
		}
		return false;
	}
	
	protected static void leverSwitched(Block block, boolean powered) {
		if(block.getType() == Material.JUKEBOX) {
			play((Jukebox)block.getState(), powered);
		}
	}
	
	protected static void play(Jukebox box, boolean play) {
		if(jukeboxTasks.get(box)!=null) {
			jukeboxTasks.get(box).cancel();
			jukeboxTasks.put(box, null);
		}
		if(play) {
			// Stopping first puts the current disc back into a frame, so it joins the pool picked
			// from below.
			if(box.isPlaying())
				play(box,false);
			Material disc = null;
			List<ItemFrame> discFrames = new ArrayList<ItemFrame>();
			Iterator<ItemFrame> j = box.getWorld().getEntitiesByClass(ItemFrame.class).iterator();
			while(j.hasNext()) {
				ItemFrame frame = j.next();
				if(frame.getLocation().distance(box.getLocation()) < 1.5) {
					if(frame.getItem().getType().isRecord())
						discFrames.add(frame);
				}
			}
			if(discFrames.size()>0) {
				Random randomizer = new Random();
				ItemFrame discFrame = discFrames.get(randomizer.nextInt(discFrames.size()));
				disc = discFrame.getItem().getType();
				discFrame.setItem(new ItemStack(Material.AIR));
			}
			if(disc != null) {
				box.setPlaying(disc);
				if((Boolean)AutoJuke.Settings.AUTOPLAY_ENABLED.getValue()) {
					// Example: with a delay of 40 and a play time of T, the disc stops 20 + T
					// ticks after it starts, and the next one starts 40 ticks after that. Each
					// step does nothing while the chunk is unloaded, and that ends the cycle.
					jukeboxTasks.put(box,
						Bukkit.getScheduler().runTaskLater(AutoJuke.plugin, new Runnable() {
							public void run() {
								if(box.getBlock().getLocation().getChunk().isLoaded()) {
									play(box, false);
									jukeboxTasks.put(box, Bukkit.getScheduler().runTaskLater(AutoJuke.plugin, new Runnable() {
										public void run() {
											if(box.getBlock().getLocation().getChunk().isLoaded()) {
												play(box, true);
											}
										}
									}, Long.parseLong(String.valueOf(AutoJuke.Settings.AUTOPLAY_DISKDELAY.getValue()))));
								}
							}
						}, 20 + ItemEx.getRecordPlayTime(disc, true)));
				}
			}
		} else {
			List<ItemFrame> emptyFrames = new ArrayList<ItemFrame>();
			Iterator<ItemFrame> i = box.getWorld().getEntitiesByClass(ItemFrame.class).iterator();
			while(i.hasNext()) {
				ItemFrame frame = i.next();
				if(frame.getLocation().distance(box.getLocation()) < 1.5) {
					if(frame.getItem().getType() == Material.AIR)
						emptyFrames.add(frame);
				}
			}
			if(emptyFrames.size()>0) {
				Random randomizer = new Random();
				ItemFrame discFrame = emptyFrames.get(randomizer.nextInt(emptyFrames.size()));
				discFrame.setItem(new ItemStack(box.getPlaying()));
				box.setPlaying(Material.AIR);
			} else {
				box.eject();
			}
		}
	}
}
