/*
 * Shows each blocked_calls_log row as its number and time on one line.
 */
package rosa.callblockerblacklistcontact;

public class Show_my_blocked_calls_log extends Show_table_activity {

	public Show_my_blocked_calls_log() {
		super("blocked_calls_log", "number", "time");
	}
}
