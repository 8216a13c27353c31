// Server API stand-in.
package net.minecraft.server.v1_6_R2;

public class EntityPlayer {
	private String locale;

	public EntityPlayer(String locale) {
		this.locale = locale;
	}
}
