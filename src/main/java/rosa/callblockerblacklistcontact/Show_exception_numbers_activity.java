/*
 * Shows each number in the exception_numbers table, one per list line.
 */
package rosa.callblockerblacklistcontact;

public class Show_exception_numbers_activity extends Show_table_activity {

	public Show_exception_numbers_activity() {
		super("exception_numbers", "number");
	}
}
