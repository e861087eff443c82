/*
 * Runs the app's settings screen, which shows four blocking-mode check boxes and lets at most one
 * of them stay checked. On creation it starts the ad SDK and splash, loads the preferences from
 * XML, and copies a bundled database asset into private storage if no copy exists yet. A change
 * listener built in onCreate clears the other three boxes whenever one is checked. That listener
 * is registered only between onResume and onPause. The options menu opens the exception,
 * blocked-number and blocked-call-log screens or shows a help dialog.
 */
package rosa.callblockerblacklistcontact;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import garlemex.callblockerblacklistcontact.R;

public class setting_activity extends SherlockPreferenceActivity {

	/**
	 * Preference keys read from string resources in onCreate; the listener compares the changed
	 * key against these to decide which boxes to clear.
	 */
	String block_all_keyString;
	String block_unknown_keyString;
	String block_all_except_keyString;
	String block_certain_numbers_keyString;
	/**
	 * Check boxes looked up by those keys, so they must be set after addPreferencesFromResource
	 * and before the listener first runs.
	 */
	CheckBoxPreference block_all_BoxPreference;
	CheckBoxPreference block_unknown_BoxPreference;
	CheckBoxPreference block_all_except_BoxPreference;
	CheckBoxPreference block_certain_numbers_BoxPreference;

	/**
	 * Built once in onCreate and kept in a field so that onPause can unregister the same instance
	 * that onResume registered.
	 */
	SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener;
	SharedPreferences mysharedPreferences;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Start app Ads
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		// Shows a splash with the launcher logo; the saved state is passed on to it.
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig().setLogo(R.drawable.ic_launcher_logo));

		// Builds the preference hierarchy that the findPreference calls below search.
		addPreferencesFromResource(R.xml.settings);
		setContentView(R.layout.activity_main);
		
		ActionBar actionBar =getSupportActionBar();
		actionBar.setSubtitle(getResources().getString(R.string.select_one_from_list));

		/*
		 * Copy the bundled black list database from the assets into the
		 * app's files directory on first run
		 */
		File appFile = getFilesDir();
		// Holds one byte from read() as 0 to 255, or -1 at end of stream.
		int x;
		File newfile = new File(appFile, "mydata");
		// The copy runs only when files/mydata is missing, so an existing copy is left as it is.
		if (!newfile.exists()) {
			try (

				 InputStream read = this.getAssets().open("Call_blocker");
				            BufferedInputStream bufferedInputStream = new BufferedInputStream(read);
				            FileOutputStream  fileOutputStream = new FileOutputStream(newfile);
				            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
				            ) {
				           // Copies one byte at a time; the buffered streams batch the real reads
				           // and writes underneath.
				           for(;;)
				            {
				              x= bufferedInputStream.read();
				              if(x== -1)
				              {
					              break;
				              }
				              bufferedOutputStream.write(x);
				            }
				            
				} catch (IOException e) {
				// Runs on any IOException from opening, reading or writing, and all four streams
				// are closed by the try-with-resources.
				e.printStackTrace();
				// Remove a partial copy, so that the next run copies the asset again.
				newfile.delete();
			}

		}

		
		// get setting pref keys
		block_all_keyString = getResources().getString(
				R.string.block_all_calls_pref_key);
		block_unknown_keyString = getResources().getString(
				R.string.block_unkown_calls_pref_key);
		block_all_except_keyString = getResources().getString(
				R.string.block_all_except_pref_key);
		block_certain_numbers_keyString = getResources()
				.getString(R.string.block_certain_calls_pref_key);

		// get preference box from settings xml
		block_all_BoxPreference = (CheckBoxPreference) findPreference(block_all_keyString);
		block_unknown_BoxPreference = (CheckBoxPreference) findPreference(block_unknown_keyString);
		block_all_except_BoxPreference = (CheckBoxPreference) findPreference(block_all_except_keyString);
		block_certain_numbers_BoxPreference = (CheckBoxPreference) findPreference(block_certain_numbers_keyString);

		// get sharedPreferences object
		mysharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// create listener to listen for change and reset
		// the other check box resting those box to false
		onSharedPreferenceChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onSharedPreferenceChanged(
					SharedPreferences sharedPreferences, String key) {

				try {
					// passed if key is not false
					boolean checked = sharedPreferences.getBoolean(key,
							false);
					// Only a box turning on does anything, so unchecking leaves every box off. The
					// commit below fires this listener again for the keys it sets to false, and
					// those calls end here.
					if (checked) {
						// get editor
						SharedPreferences.Editor editor = sharedPreferences.edit();
						// get which key to change it value
						if (!key.equals(block_all_keyString)) {
							editor.putBoolean(block_all_keyString, false);
							block_all_BoxPreference.setChecked(false);
						}
						if (!key.equals(block_unknown_keyString)) {
							editor.putBoolean(block_unknown_keyString, false);
							block_unknown_BoxPreference.setChecked(false);
						}
						if (!key.equals(block_all_except_keyString)) {
							editor.putBoolean(block_all_except_keyString, false);
							block_all_except_BoxPreference.setChecked(false);
						}
						if (!key.equals(block_certain_numbers_keyString)) {
							editor.putBoolean(block_certain_numbers_keyString,
									false);
							block_certain_numbers_BoxPreference
									.setChecked(false);
						}
						// persist changes
						editor.commit();
					}
				}

				catch (Exception e) {
					
				}

			}

		};

	}

	/**
	 * Registered before super.onResume so that changes made on screen are caught from the moment
	 * the activity is visible.
	 */
	@Override
	protected void onResume() {
		// register listener to sharedPreferences to make changes at
		// clicking any check box
		mysharedPreferences
				.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
		super.onResume();

	}

	@Override
	protected void onPause() {
		// Unregistered while paused, so preference changes made elsewhere in that time are not
		// cross-cleared here.
		mysharedPreferences
				.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		getSupportMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Each listed item starts its screen or dialog and then falls through to the superclass
		// result; other IDs go straight to the superclass.
		switch (item.getItemId()) {
		case R.id.show_exception_numbers:
			Intent number_exceptionIntent = new Intent(this,
					Show_exception_numbers_activity.class);
			startActivity(number_exceptionIntent);
			break;

		case R.id.show_blocked_numbers:
			Intent blocked_numbersIntent = new Intent(this,
					Show_blocked_numbers_activity.class);
			startActivity(blocked_numbersIntent);
			break;

		case R.id.show_blocked_calls_logitem1:
			Intent blocked_calls_logIntent = new Intent(this,
					Show_my_blocked_calls_log.class);
			startActivity(blocked_calls_logIntent);
			break;

		case R.id.help_item1:

			// The neutral button has no listener, so it only closes the dialog.
			AlertDialog.Builder helpBuilder = new AlertDialog.Builder(this);
			helpBuilder.setIcon(R.drawable.ic_action_help);
			helpBuilder.setTitle(R.string.Help);
			helpBuilder.setNeutralButton(R.string.ok, null);
			helpBuilder.setMessage(R.string.help_massage);
			helpBuilder.show();

			break;

		}
		return super.onOptionsItemSelected(item);

	}
}
