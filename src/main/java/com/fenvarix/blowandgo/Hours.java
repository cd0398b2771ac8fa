/*
 * Shows the salon's opening-hours text, downloaded when the screen is created, in the about-us
 * layout, and offers a newsletter signup dialog. It also hosts the static dyService router, which
 * takes the modules of one type and opens the only one directly or lets the user pick from a
 * dialog. dyService shows dialogs and starts activities through the static ctx, which onCreate and
 * onClick set and onDestroy clears, so ctx must point to a live Hours when it runs.
 * DownloadFilesTask and NewsLetter each show a progress dialog, call the server in the background
 * and update the UI when they finish.
 */
package com.fenvarix.blowandgo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvarix.blowandgo.constants.Globals;
import com.fenvarix.blowandgo.constants.ModuleModel;
import com.fenvarix.blowandgo.customviews.CustomProgressDialog;
import com.fenvarix.blowandgo.events.EventsList;
import com.fenvarix.blowandgo.footer.Footer;
import com.fenvarix.blowandgo.header.Header;
import com.fenvarix.blowandgo.modules.Menu;
import com.fenvarix.blowandgo.modules.Specials;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Hours extends Activity implements View.OnClickListener {

	/**
	 * These statics are shared by every caller of dyService. ctx points to the Hours last created
	 * or tapped, until that one is destroyed.
	 */
	static String dynType = "";
	/**
	 * Parallel to dynListvalues: index i holds the name and id of the same module, and a dialog
	 * choice indexes both lists.
	 */
	static List<String> dynListItems = new ArrayList<String>();
	/**
	 * Array copy of dynListItems, in the form AlertDialog.setItems takes.
	 */
	static CharSequence dynCharSequenceItems[];
	static List<Integer> dynListvalues = new ArrayList<Integer>();
	ImageView aboutImage;
	static Context ctx;
	Button mNewsLetter;
	TextView tvcontent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the about-us layout: its image is hidden and the newsletter button is shown in
		// its place.
		this.setContentView(R.layout.aboutus);
		ctx = this;
		Header header = findViewById(R.id.header);
		header.setActivityAndTitle(this, "HOURS");
		Footer footer = findViewById(R.id.footer);
		footer.setActivity(this);

		aboutImage = findViewById(R.id.aboutimg);
		aboutImage.setVisibility(View.GONE);
		mNewsLetter = findViewById(R.id.newsletter);
		mNewsLetter.setVisibility(View.VISIBLE);
		tvcontent = findViewById(R.id.content);
		// Fills tvcontent with the hours text once the download finishes.
		new DownloadFilesTask().execute();
	}

	/**
	 * Clears the shared statics, refills them from modules, then routes by type. With no modules
	 * it shows a "Not found" alert titled with the type; with one it launches directly; with more
	 * it shows a chooser. For example, "Events" with one module named A and id 5 starts EventsList
	 * with title "A" and module_id 5. A type matching none of the branches does nothing.
	 */
	public static void dyService(String type, List<ModuleModel> modules) {

		dynType = type;
		Globals.fromApptorMenu = true;
		dynListItems.clear();
		dynListvalues.clear();
		dynCharSequenceItems = null;
		for (int i = 0; i < modules.size(); i++) {

			dynListItems.add(modules.get(i).getModule_name());
			dynListvalues.add(modules.get(i).getModule_id());

		}
		if(dynListItems.size() > 0){
			dynCharSequenceItems = dynListItems
					.toArray(new CharSequence[dynListItems.size()]);
			Log.d("size", ""+dynCharSequenceItems.length);
			// Two or more modules need a choice; exactly one is opened without asking.
			if (dynCharSequenceItems.length > 1) {
	
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				builder.setTitle("Choose an option to continue");
				// The listener reads the statics when the item is tapped, so another dyService
				// call made while the dialog is open changes what the choice resolves to.
				builder.setItems(dynCharSequenceItems, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
	
						// Do something with the selection
						if (dynType.equals("Service")) {
							ctx.startActivity(new Intent(ctx, Menu.class).putExtra(
									"title", dynListItems.get(which).toString())
									.putExtra("module_id",
											dynListvalues.get(which)));
						} else if (dynType.equals("Gallery")) {
							SpaHome.gallery(dynListItems.get(which).toString(), ctx,
									dynListvalues.get(which));
						} else if (dynType.equals("Events")) {
							ctx.startActivity(new Intent(ctx, EventsList.class)
									.putExtra("title",
											dynListItems.get(which).toString())
									.putExtra("module_id",
											dynListvalues.get(which)));
						} else if (dynType.equals("Staff")) {
	
							Log.d("size", ""+ dynListvalues.get(which)+"");
							SpaHome.staff(ctx, dynListvalues.get(which), 0);
						} else if (dynType.equals("Specials")) {
							ctx.startActivity(new Intent(ctx, Specials.class)
									.putExtra("title",
											dynListItems.get(which).toString())
									.putExtra("module_id",
											dynListvalues.get(which)));
						}
	
					}
				});
				AlertDialog dialog = builder.create();
				dialog.show();
	
			} else {
				if (dynType.equals("Service")) {
					ctx.startActivity(new Intent(ctx, Menu.class).putExtra(
							"title", dynListItems.get(0).toString()).putExtra(
							"module_id", dynListvalues.get(0)));
				} else if (dynType.equals("Gallery")) {
					SpaHome.gallery(dynListItems.get(0).toString(), ctx, dynListvalues
							.get(0));
				} else if (dynType.equals("Events")) {
					ctx.startActivity(new Intent(ctx, EventsList.class).putExtra(
							"title", dynListItems.get(0).toString()).putExtra(
							"module_id", dynListvalues.get(0)));
				} else if (dynType.equals("Staff")) {
	
					Log.d("size", ""+dynListvalues.get(0)+"");
					SpaHome.staff(ctx, dynListvalues.get(0), 0);
				} else if (dynType.equals("Specials")) {
					ctx.startActivity(new Intent(ctx, Specials.class).putExtra(
							"title", dynListItems.get(0).toString()).putExtra(
							"module_id", dynListvalues.get(0)));
				}
			}
		}
		else{
			// An empty module list ends here with an alert instead of navigation.
			Globals.showAlert(ctx, dynType, "Not found");
		}
		
	}

	/**
	 * Asks for an email address. OK starts NewsLetter only for a non-empty address that
	 * Globals.emailValidate accepts. The built-in positive button closes the dialog in either
	 * case, so an invalid address only produces the toast.
	 */
	private void newsLetterDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("Email Address");
		alert.setMessage("Please enter your email address *By entering your email address, your email address is secure with us, and will not be shared to any third party");
		// Set an EditText view to get user input
		final EditText input = new EditText(this);
		alert.setView(input);
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String emailStr = input.getText().toString();
				if (emailStr.length() > 0 && Globals.emailValidate(emailStr)) {
					dialog.dismiss();
					new NewsLetter(emailStr).execute();
				} else {
					Toast.makeText(ctx, "Please enter valid email address.",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Canceled.
			}
		});
		alert.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only when it still points to this instance, so destroying an older Hours does
		// not drop a newer one's reference.
		if (ctx == this) {
			ctx = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Points ctx at this activity so the chooser dialogs from dyService attach to it.
		ctx = this;
		switch (v.getId()) {
		case R.id.ourteam:
			com.google.analytics.tracking.android.Log.d("Staff list "+ Globals.staff2.size());
			// Routes the staff modules in Globals.staff2 through dyService as "Staff".
			dyService("Staff",Globals.staff2);
			break;
		case R.id.newsletter:
			newsLetterDialog();
			break;

		}
	}

	class NewsLetter extends AsyncTask<Void, Integer, String> {
		String mEmail;
		ProgressDialog pd;

		public NewsLetter(String email) {
			mEmail = email;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(Hours.this);
			pd.setMessage("Loading..");
			pd.show();

		}

		@Override
		protected String doInBackground(Void... params) {

			// Runs off the UI thread; the raw server reply is handed to onPostExecute for parsing.
			return ServerMethod.postNewsLetter(ctx,
					Globals.SALON_NEWSLETTER, mEmail);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pd.dismiss();
			try {
				JSONObject res = new JSONObject(result);
				// The server answers with an integer "msg". 1 shows success; any other value, a
				// missing key or a non-JSON body shows the error alert.
				int response = res.getInt("msg");
				if (response == 1) {
					Globals.showAlert(ctx, "Success",
							"Your email address successfully added for Newsletter");
				} else {
					Globals.showAlert(ctx, "Error",
							"Error occured. Please try again later");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Globals.showAlert(ctx, "Error",
						"Error occured. Please try again later");
			}
		}

	}

	private class DownloadFilesTask extends AsyncTask<Void, Integer, Boolean> {
		ProgressDialog pd ;
		String txt;

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// txt stays null if the request or parsing failed, which leaves the text view empty.
			pd.cancel();
			tvcontent.setText(txt);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new CustomProgressDialog(Hours.this);
			pd.setMessage("Loading..");
			pd.show();

		}



		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				JSONObject mainObj = new JSONObject(ServerMethod.getSourceCode(Globals.HOURS));
				// The hours text is read from the "config_hours" key of the JSON reply.
				txt =  mainObj.getString("config_hours");

			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The Boolean result is not read by onPostExecute, which uses the txt field instead.
			return null;
		}


	}
}
