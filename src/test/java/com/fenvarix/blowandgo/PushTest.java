/*
 * Drives GCMIntentService with the intents the GCM stubs hand it. A registration should keep its
 * id in Globals.RegistrationId and post it to the server with the device's ANDROID_ID. A received
 * message should raise a notification only when it has a type, and tapping the notification into a
 * running SpaHome shows the message in an alert.
 */
package com.fenvarix.blowandgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.fenvarix.blowandgo.constants.Globals;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

	@Test
	public void registrationKeepsAndPostsTheNewId() {
		Application app = RuntimeEnvironment.getApplication();
		// Setting ANDROID_ID before home() fixes the device id that the post must carry.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
		home();
		// GCMRegistrar.register in onCreate only queues a service start, so the test takes that
		// intent and runs the service by hand.
		Intent registration = shadowOf(app).getNextStartedService();
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		// Lets any background work the registration started finish before the server is checked.
		finishTasks();
		String id = registration.getStringExtra("registration_id");
		assertEquals(id, Globals.RegistrationId);
		assertEquals("device-7", server.pushIds.get(id));
	}

	private static List<Notification> receive(String type, String message) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("type", type).putExtra("message", message).putExtra("salon_id", "0");
		Robolectric.buildIntentService(GCMIntentService.class, push).create().handleIntent();
		Application app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void aMessageWithATypeIsNotifiedAndShownOnTap() {
		// A message without a type gives no notification.
		assertEquals(0, receive(null, "Not shown").size());
		receive("Specials", "First offer");
		List<Notification> notifications = receive("Specials", "Half price today");
		// After two typed messages only one notification remains, so the second replaced the
		// first.
		assertEquals(1, notifications.size());
		Notification notification = notifications.get(0);
		assertEquals("Maple Studio", shadowOf(notification).getContentTitle());
		assertEquals("Half price today", shadowOf(notification).getContentText());

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		// newIntent hands the tap to an already created SpaHome, so the alert comes from
		// onNewIntent.
		Robolectric.buildActivity(SpaHome.class).setup().newIntent(tap);
		assertAlert("Maple Studio", "Half price today");
	}
}
