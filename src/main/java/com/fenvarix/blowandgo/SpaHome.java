/*
 * Builds the home screen: it wires the header and footer, starts push registration, loads the
 * current salon's Staff modules into Globals.staff2 in the background, and shows a notification's
 * message in an alert. The message shows both when a tapped notification creates the activity and
 * when a tap reaches a running instance through onNewIntent. gallery and staff open a module
 * screen with title and module id extras for whoever calls them.
 */
package com.fenvarix.blowandgo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gcm.GCMRegistrar;
import com.fenvarix.blowandgo.constants.Globals;
import com.fenvarix.blowandgo.constants.ModuleModel;
import com.fenvarix.blowandgo.footer.Footer;
import com.fenvarix.blowandgo.header.Header;
import com.fenvarix.blowandgo.modules.Gallery;
import com.fenvarix.blowandgo.modules.Staff;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: registers for push, loads the current salon's staff modules and shows the
 * message of a tapped notification.
 */
public class SpaHome extends DynamicPermissionsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spa_home);
		Header header = findViewById(R.id.header);
		header.setActivityAndTitle(this, getString(R.string.app_name));
		Footer footer = findViewById(R.id.footer);
		footer.setActivity(this);
		GCMRegistrar.register(this, GCMIntentService.SENDER_ID);
		// Globals.staff2 changes only when onPostExecute runs on the main thread, so code reading
		// it right after onCreate may still see the previous salon's list.
		new GetModules().execute();
		showMessage(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showMessage(intent);
	}

	@Override
	protected void addRequiredPermissions(LinkedHashSet<String> permissionsSet) {
		// GET_ACCOUNTS is the one permission this screen adds to the set.
		permissionsSet.add(android.Manifest.permission.GET_ACCOUNTS);
	}

	private void showMessage(Intent intent) {
		String message = intent.getStringExtra(GCMIntentService.EXTRA_MESSAGE);
		// A start with no message extra, such as from the launcher, shows no alert.
		if (message != null) {
			Globals.showAlert(this, getString(R.string.app_name), message);
		}
	}

	public static void gallery(String title, Context ctx, int moduleId) {
		ctx.startActivity(new Intent(ctx, Gallery.class).putExtra("title", title)
				.putExtra("module_id", moduleId));
	}

	public static void staff(Context ctx, int moduleId, int position) {
		// The title is fixed to OUR TEAM whatever the module's name.
		ctx.startActivity(new Intent(ctx, Staff.class).putExtra("title", "OUR TEAM")
				.putExtra("module_id", moduleId).putExtra("position", position));
	}

	/**
	 * Keeps the current salon's modules of type Staff in Globals.staff2.
	 */
	class GetModules extends AsyncTask<Void, Void, List<ModuleModel>> {

		@Override
		protected List<ModuleModel> doInBackground(Void... params) {
			List<ModuleModel> staff = new ArrayList<ModuleModel>();
			try {
				// A failed request gives "", on which new JSONArray throws; the catch then returns
				// an empty list. A module lacking module_type, module_name or module_id throws
				// too, which drops it and every module after it.
				JSONArray modules = new JSONArray(ServerMethod.getSourceCode(Globals.URL_MODULES));
				for (int i = 0; i < modules.length(); i++) {
					JSONObject module = modules.getJSONObject(i);
					// The match is exact and case-sensitive, so "staff" is skipped.
					if (module.getString("module_type").equals("Staff")) {
						staff.add(new ModuleModel(module.getString("module_name"),
								module.getInt("module_id")));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return staff;
		}

		@Override
		protected void onPostExecute(List<ModuleModel> staff) {
			// Replaces the whole list, so each load discards the previous salon's modules.
			Globals.staff2 = staff;
		}
	}
}
