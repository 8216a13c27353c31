package util;

import org.bukkit.Material;

public class ItemEx {
	/**
	 * A record's length in seconds, or in ticks (20 a second) with inTicks; 0 for what is not a record.
	 */
	public static int getRecordPlayTime(Material record, boolean inTicks) {
		int seconds;
		switch(record) {
			case GOLD_RECORD:	seconds = 2*60 + 58;	break;
			case GREEN_RECORD:	seconds = 3*60 + 5;		break;
			case RECORD_3:		seconds = 5*60 + 45;	break;
			case RECORD_4:		seconds = 3*60 + 5;		break;
			case RECORD_5:		seconds = 2*60 + 54;	break;
			case RECORD_6:		seconds = 3*60 + 17;	break;
			case RECORD_7:		seconds = 1*60 + 36;	break;
			case RECORD_8:		seconds = 2*60 + 30;	break;
			case RECORD_9:		seconds = 3*60 + 8;		break;
			case RECORD_10:		seconds = 4*60 + 11;	break;
			case RECORD_11:		seconds = 1*60 + 11;	break;
			case RECORD_12:		seconds = 3*60 + 58;	break;
			default:			seconds = 0;
		}
		// RECORD_11 is 1*60 + 11 = 71 seconds, or 71 * 20 = 1420 ticks. The autoplay timing in
		// AutoJukeTest builds on this.
		return inTicks ? seconds * 20 : seconds;
	}
}
