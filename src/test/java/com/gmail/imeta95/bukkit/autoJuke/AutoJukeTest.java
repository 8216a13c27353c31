/*
 * Drives the AutoJuke plug-in through a small world: a jukebox at the origin with a lever on top,
 * and a frame holding RECORD_11 one block east. Lever changes arrive as BlockRedstoneEvents and
 * clicks as PlayerInteractEvents, and time passes only through scheduler.advance. Each test
 * enables the plug-in on the same server field first; that clears plugins/AutoJuke and may write a
 * config.yml for the autoPlay settings.
 */
package com.gmail.imeta95.bukkit.autoJuke;

import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.server.v1_6_R2.EntityPlayer;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.ItemFrame;
import org.bukkit.event.Event.Result;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class AutoJukeTest {
	private final File dataFolder = new File("plugins/AutoJuke");
	private final World world = new World();
	private final Server server = new Server();
	private final Block box = jukebox(0, true);
	private final ItemFrame frame = world.addItemFrame(1, 64, 0, RECORD_11);

	/**
	 * Deleting the files makes each enable copy the resources afresh; a config.yml written here
	 * already exists, so saveResource keeps it. The server is shared, so a second enable adds
	 * listeners to the first's.
	 */
	private void enable(String autoPlay) throws Exception {
		Bukkit.setServer(server);
		dataFolder.mkdirs();
		for (File file : dataFolder.listFiles())
			file.delete();
		if (autoPlay != null)
			Files.write(new File(dataFolder, "config.yml").toPath(), ("autojuke: {jukebox: {autoPlay: {" + autoPlay + "}}}").getBytes());
		server.getPluginManager().loadPlugin();
	}

	private Block jukebox(int x, boolean lever) {
		Block jukebox = world.getBlockAt(x, 64, 0);
		jukebox.setType(JUKEBOX);
		jukebox.getRelative(BlockFace.UP).setType(lever ? LEVER : AIR);
		return jukebox;
	}

	/**
	 * The event is on the block above the given one; 0 to 15 switches the lever on, 15 to 0 off.
	 */
	private void switchLeverOn(Block below, int from, int to) {
		server.getPluginManager().callEvent(new BlockRedstoneEvent(below.getRelative(BlockFace.UP), from, to));
	}

	private Material playing(Block jukebox) {
		return ((Jukebox) jukebox.getState()).getPlaying();
	}

	private PlayerInteractEvent rightClick(Block jukebox, Material inHand) {
		PlayerInteractEvent event = new PlayerInteractEvent(new CraftPlayer("P", false, new ItemStack(inHand), new EntityPlayer("en_US")), Action.RIGHT_CLICK_BLOCK, jukebox);
		server.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	public void enableCopiesTheResourcesIntoAFreshDataFolderAndReadsConfig() throws Exception {
		enable(null);
		assertTrue(new File(dataFolder, "config.yml").exists() && new File(dataFolder, "metaBase.yml").exists());
		assertEquals(false, AutoJuke.Settings.AUTOPLAY_ENABLED.getValue());
		enable("enabled: true, diskDelay: 10");
		assertEquals(true, AutoJuke.Settings.AUTOPLAY_ENABLED.getValue());
		assertEquals(10, AutoJuke.Settings.AUTOPLAY_DISKDELAY.getValue());
	}

	@Test
	public void leverOnPlaysAFrameDiscAndOffPutsItIntoAnEmptyFrameOrEjectsIt() throws Exception {
		enable(null);
		ItemFrame empty = world.addItemFrame(0, 64, 1, AIR);
		switchLeverOn(box, 0, 15);
		assertEquals(RECORD_11, playing(box));
		assertEquals(AIR, frame.getItem().getType());
		switchLeverOn(box, 15, 0);
		assertEquals(AIR, playing(box));
		// The disc goes back into exactly one empty frame: the original or the one at (0,64,1),
		// both one block away.
		assertTrue(frame.getItem().getType() == RECORD_11 ^ empty.getItem().getType() == RECORD_11);

		switchLeverOn(box, 0, 15);
		frame.setItem(new ItemStack(STONE));
		empty.setItem(new ItemStack(STONE));
		// With no empty frame the disc is ejected, and no frame is overwritten.
		switchLeverOn(box, 15, 0);
		assertEquals(AIR, playing(box));
		assertEquals(STONE, frame.getItem().getType());
	}

	@Test
	public void autoplayPutsTheDiscBackAfterItAndPlaysAgainAfterTheDefaultDelayWhileTheChunkIsLoaded() throws Exception {
		enable("enabled: true");
		Block unloaded = jukebox(100, true);
		world.addItemFrame(101, 64, 0, RECORD_11);
		switchLeverOn(box, 0, 15);
		switchLeverOn(unloaded, 0, 15);
		unloaded.getLocation().getChunk().unload();
		// 1439 ticks: the stop comes at tick 1440, which is RECORD_11's 71 seconds as 1420 ticks
		// plus 20. The jukebox in the unloaded chunk is left playing.
		server.getScheduler().advance(20 + 71 * 20 - 1);
		assertEquals(RECORD_11, playing(box));
		server.getScheduler().advance(1);
		assertEquals(AIR, playing(box));
		assertEquals(RECORD_11, playing(unloaded));
		server.getScheduler().advance(39);
		assertEquals(AIR, playing(box));
		// The replay comes 40 ticks after the stop.
		server.getScheduler().advance(1);
		assertEquals(RECORD_11, playing(box));
		// After 1440 more ticks the second play ends at tick 2920, just before the chunk unloads,
		// so no replay follows.
		server.getScheduler().advance(1440);
		box.getLocation().getChunk().unload();
		server.getScheduler().advance(40);
		assertEquals(AIR, playing(box));
	}

	@Test
	public void rightClickOnAnAutomaticJukeboxDeniesTheBlockAndADiscInHandOnly() throws Exception {
		enable(null);
		PlayerInteractEvent withDisc = rightClick(box, RECORD_3), withStone = rightClick(box, STONE);
		assertEquals(Result.DENY, withDisc.useInteractedBlock());
		assertEquals(Result.DENY, withDisc.useItemInHand());
		assertEquals(Result.DENY, withStone.useInteractedBlock());
		assertEquals(Result.ALLOW, withStone.useItemInHand());
	}

	@Test
	public void withoutAFrameNearOrALeverOnTopNothingChanges() throws Exception {
		enable(null);
		// The frame at x=52 is two blocks from the jukebox at x=50, too far where one block
		// counts. The lever is placed on the air block beside the second jukebox.
		Block noFrameNear = jukebox(50, true), noLever = jukebox(100, false), besideLever = world.getBlockAt(100, 64, 1);
		world.addItemFrame(52, 64, 0, RECORD_3);
		world.addItemFrame(101, 64, 0, RECORD_4);
		besideLever.getRelative(BlockFace.UP).setType(LEVER);
		switchLeverOn(noFrameNear, 0, 15);
		switchLeverOn(besideLever, 0, 15);
		assertEquals(AIR, playing(noFrameNear));
		assertEquals(AIR, playing(noLever));
		// DEFAULT means the plug-in left the click alone.
		assertEquals(Result.DEFAULT, rightClick(noFrameNear, RECORD_3).useInteractedBlock());
		assertEquals(Result.DEFAULT, rightClick(noLever, RECORD_3).useInteractedBlock());
	}
}
