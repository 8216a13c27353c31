// Example start: does the game server's part on the stand-in server API. Arguments: what the item frames hold.
import net.minecraft.server.v1_6_R2.EntityPlayer;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.ItemFrame;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

import util.BukkitUtil;

public class Example {
	private static final World world = new World();
	private static final Block box = world.getBlockAt(0, 64, 0), lever = box.getRelative(BlockFace.UP);
	private static String shown;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		server.getPluginManager().loadPlugin();

		CraftPlayer op = new CraftPlayer("Op", true, new ItemStack(Material.RECORD_3), new EntityPlayer("en_US"));
		server.getPlayers().add(op);
		server.getPluginManager().callEvent(new PlayerJoinEvent(op));
		System.out.println("locale: " + BukkitUtil.getPlayerLocale(op));

		box.setType(Material.JUKEBOX);
		lever.setType(Material.LEVER);
		for (int i = 0; i < args.length; i++)
			world.addItemFrame(1.2 * Math.cos(i), 64, 1.2 * Math.sin(i), Material.valueOf(args[i]));
		PlayerInteractEvent click = new PlayerInteractEvent(op, Action.RIGHT_CLICK_BLOCK, box);
		server.getPluginManager().callEvent(click);
		System.out.println("right-click with a disc: block " + click.useInteractedBlock() + ", disc " + click.useItemInHand());

		server.getPluginManager().callEvent(new BlockRedstoneEvent(lever, 0, 15));
		show("tick 0");
		for (int tick = 1; tick <= 24000; tick++) {
			server.getScheduler().advance(1);
			show("tick " + tick);
		}
		server.getPluginManager().callEvent(new BlockRedstoneEvent(lever, 15, 0));
		shown = null;
		show("lever off");
	}

	private static void show(String when) {
		String state = "plays " + ((Jukebox) box.getState()).getPlaying() + ", frames hold";
		for (ItemFrame frame : world.getEntitiesByClass(ItemFrame.class))
			state += " " + frame.getItem().getType();
		if (!state.equals(shown))
			System.out.println(when + ": " + state);
		shown = state;
	}
}
