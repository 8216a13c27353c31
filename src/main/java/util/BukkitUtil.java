package util;

import java.lang.reflect.Field;

import net.minecraft.server.v1_6_R2.EntityPlayer;

import org.bukkit.craftbukkit.v1_6_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class BukkitUtil {
	public static String getPlayerLocale(Player player) {
		// Returned when the reflection below fails, so callers always get a non-empty locale code.
		String locale = "en_US";

		try {
			// The client locale is only held in a private field of the server-side player entity
			Field localeField = EntityPlayer.class.getDeclaredField("locale");
			if (!localeField.isAccessible())
				localeField.setAccessible(true);

			locale = (String) localeField.get(((CraftPlayer) player).getHandle());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return locale.trim();
	}
}
