/*
 * Each subclass names a table and its columns through the constructor. onCreate reads all rows
 * once from files/mydata and hands the joined strings to a plain one-line list adapter.
 */
package rosa.callblockerblacklistcontact;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.SherlockListActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the rows of one table of the database that setting_activity copies to files/mydata, the
 * columns of a row on one line.
 */
public abstract class Show_table_activity extends SherlockListActivity {

	String table;
	String[] columns;

	/**
	 * The first column starts each line, so at least one column must be passed, or getString(0)
	 * has nothing to read.
	 */
	Show_table_activity(String table, String... columns) {
		this.table = table;
		this.columns = columns;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SQLiteDatabase database = SQLiteDatabase.openDatabase(
				new File(getFilesDir(), "mydata").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = database.query(table, columns, null, null, null, null, null);
		ArrayList<String> rows = new ArrayList<String>();
		while (cursor.moveToNext()) {
			String row = cursor.getString(0);
			for (int i = 1; i < columns.length; i++) {
				// Later columns follow two spaces, so a number 5550005 and its time read "5550005
				// " then the time.
				row += "  " + cursor.getString(i);
			}
			rows.add(row);
		}
		// Both are closed before the adapter is set, since the list keeps only the copied strings.
		cursor.close();
		database.close();
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows));
	}
}
