package com.fenvarix.blowandgo.constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * The salon server's URLs for the current salon, and what the screens share.
 */
public class Globals {

	/** Base URL of the salon server; the system property salon.server sets it. */
	public static String SERVER = System.getProperty("salon.server", "http://localhost:8089/");
	/** The current salon: 0 or 1. */
	public static int SALON = 0;
	public static String HOURS, URL_NOTIFICATIONS, SALON_NEWSLETTER, PUSH_TOKEN, URL_MODULES;
	public static String RegistrationId = "";
	public static boolean fromApptorMenu = false;
	/** The current salon's modules of type Staff. */
	public static List<ModuleModel> staff2 = new ArrayList<ModuleModel>();

	static {
		refreshStaticVariables();
	}

	/** Rebuilds the URLs for SERVER and SALON. */
	public static void refreshStaticVariables() {
		String salon = SERVER + SALON + "/";
		HOURS = salon + "hours/";
		URL_NOTIFICATIONS = salon + "notifications/";
		SALON_NEWSLETTER = salon + "newsletter/";
		PUSH_TOKEN = salon + "pushtoken/";
		URL_MODULES = salon + "modules/";
	}

	public static void log(Context ctx, String msg) {
		Log.d(ctx.getClass().getSimpleName(), msg);
	}

	public static void toast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(Context ctx, String title, String msg) {
		new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg)
				.setPositiveButton("OK", null).show();
	}

	/** As showAlert, and its OK finishes the activity. */
	public static void showAlertAndGoBack(final Context ctx, String title, String msg) {
		new AlertDialog.Builder(ctx).setTitle(title).setMessage(msg)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						((Activity) ctx).finish();
					}
				}).show();
	}

	public static boolean emailValidate(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static String getDeviceId(Context ctx) {
		return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
