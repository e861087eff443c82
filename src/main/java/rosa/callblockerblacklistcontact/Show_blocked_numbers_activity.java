/*
 * Shows each number in the blocked_numbers table, one per list line.
 */
package rosa.callblockerblacklistcontact;

public class Show_blocked_numbers_activity extends Show_table_activity {

	public Show_blocked_numbers_activity() {
		super("blocked_numbers", "number");
	}
}
