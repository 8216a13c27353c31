/*
 * Tests the update notice a player receives. Tests that enable the plug-in point the JVM's HTTP
 * proxy at a loopback port, then load the plug-in from plugin.yml on a new server and collect what
 * each player is sent. CraftPlayer grants permissions to ops alone, so only the op may get NOTICE.
 * That happens at enable, or once the scheduler reaches 40 ticks after a join, and only when the
 * served version counts as newer.
 */
import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.*;
import java.util.logging.Logger;

import net.minecraft.server.v1_6_R2.EntityPlayer;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import util.BukkitUtil;

public class PlayerMessagesTest {
	private static final String NOTICE = "§b* §rA newer version of §6AutoJuke§f (v§c1.1§f) is available for download!";
	private final List<String> opMessages = new ArrayList<String>(), userMessages = new ArrayList<String>();
	/**
	 * The user's locale carries surrounding spaces so the last test can see them trimmed.
	 */
	private final CraftPlayer op = player(true, "en_US", opMessages), user = player(false, " de_DE ", userMessages);
	private Server server;

	/**
	 * Overriding sendMessage to append to the list, instead of printing, is how the tests see what
	 * each player was told.
	 */
	private static CraftPlayer player(boolean op, String locale, final List<String> messages) {
		return new CraftPlayer(op ? "Op" : "User", op, new ItemStack(Material.AIR), new EntityPlayer(locale)) {
			@Override
			public void sendMessage(String message) {
				messages.add(message);
			}
		};
	}

	/** Enables the plug-in (version 1.0) with these players online, the proxy pointing at the port. */
	private void enable(ServerSocket updates, CraftPlayer... online) throws Exception {
		// These properties are JVM-wide, so later HTTP requests made through URLConnection go to
		// this loopback port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(updates.getLocalPort()));
		// Each call installs a new server, so earlier listeners and scheduled tasks are dropped
		// and ticks start from zero; the message lists are kept.
		Bukkit.setServer(server = new Server());
		server.getPlayers().addAll(Arrays.asList(online));
		server.getPluginManager().loadPlugin();
	}

	private static ServerSocket serve(String version) throws Exception {
		UpdateServer updates = new UpdateServer(0, "AutoJuke=" + version);
		updates.start();
		return updates.socket;
	}

	private void join(CraftPlayer player) {
		server.getPlayers().add(player);
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
	}

	@Test
	public void onEnableOnlinePlayersWithTheNotifyPermissionAreToldOfANewerVersion() throws Exception {
		enable(serve("1.1"), op, user);
		assertEquals(Arrays.asList(NOTICE), opMessages);
		assertEquals(0, userMessages.size());
	}

	@Test
	public void anOpWhoJoinsIsTold40TicksLaterOnlyOfANewerVersion() throws Exception {
		enable(serve("1.1"));
		join(op);
		join(user);
		server.getScheduler().advance(39);
		assertEquals(0, opMessages.size());
		server.getScheduler().advance(1);
		assertEquals(Arrays.asList(NOTICE), opMessages);
		assertEquals(0, userMessages.size());

		// Served version 1.0 is not newer, so the op's one earlier notice stays the only one.
		enable(serve("1.0"));
		join(op);
		server.getScheduler().advance(40);
		assertEquals(1, opMessages.size());
	}

	@Test
	public void withNoUpdateServerTwoWarningsAreLoggedAndNoOneIsTold() throws Exception {
		// Closing the socket leaves a loopback port with nothing listening, so update requests
		// fail.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		final List<String> warnings = new ArrayList<String>();
		Logger log = Logger.getLogger("AutoJuke");
		// The filter passes add's true, so records are still logged; it is removed before the
		// join, so both warnings come from enabling.
		log.setFilter(record -> warnings.add(record.getLevel().getName()));
		enable(closed, op);
		log.setFilter(null);
		join(op);
		server.getScheduler().advance(40);
		assertEquals(Arrays.asList("WARNING", "WARNING"), warnings);
		assertEquals(0, opMessages.size());
	}

	@Test
	public void theClientLocaleIsReturnedTrimmedAndNotSentToThePlayer() {
		assertEquals("de_DE", BukkitUtil.getPlayerLocale(user));
		assertEquals(0, userMessages.size());
	}
}
