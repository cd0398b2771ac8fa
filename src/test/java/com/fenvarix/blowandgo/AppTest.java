package com.fenvarix.blowandgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvarix.blowandgo.constants.Globals;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import salonserver.SalonServer;

/**
 * Runs the app against the stub salon server, salon 0 first, with its background work in step.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static SalonServer server;
	private PausedExecutorService background;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new SalonServer(0);
		}
		Globals.SERVER = "http://localhost:" + server.port() + "/";
		salon(0);
		background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	static void salon(int index) {
		Globals.SALON = index;
		Globals.refreshStaticVariables();
	}

	/** Runs what waits on the main thread and in the background until nothing is left. */
	void finishTasks() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	/** SpaHome as the launcher starts it, with the salon's modules loaded. */
	SpaHome home() {
		SpaHome home = Robolectric.buildActivity(SpaHome.class).setup().get();
		finishTasks();
		return home;
	}

	/** The screen that the activity started last, open and loaded. */
	<T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		finishTasks();
		return activity;
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static void assertAlert(String title, String message) {
		ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(title, alert.getTitle().toString());
		assertEquals(message, alert.getMessage().toString());
	}

	/** "No messages found" shows, and its OK goes back. */
	void assertNoMessages(Messages messages) {
		assertAlert("", "No messages found");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		finishTasks();
		assertTrue(messages.isFinishing());
	}

	/** Taps a button of the footer and opens the screen it starts. */
	<T extends Activity> T footer(Activity from, int button, Class<T> screen) {
		from.findViewById(button).performClick();
		return next(from, screen);
	}
}
