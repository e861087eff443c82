/*
 * Robolectric tests drive setting_activity through its mode list, its menu and its first-run copy
 * of the database. Each test builds a fresh activity with start(), so the copy from the
 * Call_blocker asset into files/mydata is done before any check. One test swaps in a shadow asset
 * manager whose streams fail on read. The list screens are checked by writing rows into the copied
 * file, clicking a menu item, and building the started Show_table_activity subclass from the
 * captured intent.
 */
package rosa.callblockerblacklistcontact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.preference.CheckBoxPreference;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import garlemex.callblockerblacklistcontact.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowArscAssetManager14;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/**
	 * setup() runs the activity through creation and resume, so all its startup work is done
	 * before it is returned.
	 */
	setting_activity start() {
		return Robolectric.buildActivity(setting_activity.class).setup().get();
	}

	@Test
	public void opensWithSubtitleAndFourModes() {
		setting_activity activity = start();
		assertEquals("Select one from the list", activity.getSupportActionBar().getSubtitle());
		assertEquals(4, activity.getListView().getAdapter().getCount());
		assertTrue(activity.getListView().getAdapter().getItem(0) instanceof CheckBoxPreference);
	}

	@Test
	public void firstRunCopiesDatabaseAndNeverOverwrites() throws Exception {
		// This is the same path that Show_table_activity opens.
		File mydata = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mydata");
		start();
		InputStream asset = RuntimeEnvironment.getApplication().getAssets().open("Call_blocker");
		// available() sizes the buffer, and the next assert checks that one read filled it, so the
		// comparison covers the whole asset.
		byte[] bundled = new byte[asset.available()];
		assertEquals(bundled.length, asset.read(bundled));
		assertArrayEquals(bundled, Files.readAllBytes(mydata.toPath()));

		// Two marker bytes replace the copy, and surviving the second start shows an existing file
		// is not replaced.
		Files.write(mydata.toPath(), new byte[] {1, 2});
		start();
		assertArrayEquals(new byte[] {1, 2}, Files.readAllBytes(mydata.toPath()));
	}

	/**
	 * Every stream returned by open throws on its first read, so the copy fails at once.
	 */
	@Implements(AssetManager.class)
	public static class ShadowFailingAssets extends ShadowArscAssetManager14 {
		@Implementation
		protected InputStream open(String name) {
			return new InputStream() {
				@Override
				public int read() throws IOException {
					throw new IOException("read failed");
				}
			};
		}
	}

	@Test
	@Config(shadows = ShadowFailingAssets.class)
	public void failedCopyLeavesNoFileToBlockTheNextRun() {
		// start() must get past the failure, and since an existing file is never replaced, a
		// leftover file would keep the next run from copying.
		start();
		assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "mydata").exists());
	}

	@Test
	public void modesActLikeRadioButtons() {
		setting_activity activity = start();
		ListView list = activity.getListView();
		// The click on position 2 must uncheck block_all, store false under block_all_keyString,
		// and check block_all_except.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 2, 2);
		assertFalse(activity.block_all_BoxPreference.isChecked());
		assertTrue(activity.block_all_except_BoxPreference.isChecked());
		assertFalse(activity.mysharedPreferences.getBoolean(activity.block_all_keyString, true));

		// Clicking the checked entry again unchecks it and leaves no mode on, unlike a true radio
		// group.
		list.performItemClick(null, 2, 2);
		assertFalse(activity.block_all_except_BoxPreference.isChecked());
		assertFalse(activity.block_all_BoxPreference.isChecked());
	}

	@Test
	public void helpShowsDialog() {
		setting_activity activity = start();
		shadowOf(activity).clickMenuItem(R.id.help_item1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(R.drawable.ic_action_help, shadowOf(dialog).getIconId());
		assertEquals("Help", shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.help_massage), shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
	}

	/**
	 * Each row string uses the two-space separator the screen writes, so it splits into number and
	 * time and is also the expected list line.
	 */
	void assertScreenLists(int item, Class<? extends Show_table_activity> screen, String table,
			String... rows) {
		setting_activity activity = start();
		SQLiteDatabase database = SQLiteDatabase.openDatabase(
				new File(activity.getFilesDir(), "mydata").getPath(), null, 0);
		for (String row : rows) {
			String[] values = row.split("  ");
			ContentValues columns = new ContentValues();
			columns.put("number", values[0]);
			// Only rows with a second value set time, as the blocked_calls_log rows do.
			if (values.length > 1) {
				columns.put("time", values[1]);
			}
			database.insert(table, null, columns);
		}
		// Closed before the screen opens its own connection to the same file.
		database.close();
		shadowOf(activity).clickMenuItem(item);
		// The click only records the intent, and the screen built from it reads the rows just
		// inserted.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		ListAdapter list = Robolectric.buildActivity(screen, intent).setup().get().getListAdapter();
		// Order is compared too, relying on the query returning rows as inserted.
		assertEquals(rows.length, list.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], list.getItem(i));
		}
	}

	@Test
	public void listsExceptionNumbers() {
		assertScreenLists(R.id.show_exception_numbers, Show_exception_numbers_activity.class,
				"exception_numbers", "5550001", "5550002");
	}

	@Test
	public void listsBlockedNumbers() {
		assertScreenLists(R.id.show_blocked_numbers, Show_blocked_numbers_activity.class,
				"blocked_numbers", "5550003", "5550004");
	}

	@Test
	public void listsBlockedCallsLog() {
		// Two-value rows check that the log screen joins number and time.
		assertScreenLists(R.id.show_blocked_calls_logitem1, Show_my_blocked_calls_log.class,
				"blocked_calls_log", "5550005  2026-12-01 10:00", "5550006  2026-12-02 11:30");
	}
}
