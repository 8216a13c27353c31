// Server API stand-in.
package org.bukkit;

public enum Material {
	AIR, STONE, LEVER, JUKEBOX,
	GOLD_RECORD, GREEN_RECORD, RECORD_3, RECORD_4, RECORD_5, RECORD_6, RECORD_7, RECORD_8, RECORD_9, RECORD_10, RECORD_11, RECORD_12;

	public boolean isRecord() {
		return compareTo(GOLD_RECORD) >= 0;
	}
}
