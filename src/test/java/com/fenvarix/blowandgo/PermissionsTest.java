/*
 * Checks the GET_ACCOUNTS request for SpaHome: it is made on each start until granted, and made
 * again after a denial while a rationale is due. After a denial with no rationale due, the app
 * shows a toast and opens its own application settings page.
 */
package com.fenvarix.blowandgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

public class PermissionsTest extends AppTest {

	private static final String[] ACCOUNTS = {android.Manifest.permission.GET_ACCOUNTS};

	@Test
	public void homeAsksForAccountsUntilGranted() {
		// home() runs onCreate, and this request's code is reused below to report results.
		PermissionsRequest request = shadowOf(home()).getLastRequestedPermission();
		assertArrayEquals(ACCOUNTS, request.requestedPermissions);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCOUNTS);
		// A second SpaHome after the grant should make no request.
		assertNull(shadowOf(home()).getLastRequestedPermission());
	}

	@Test
	public void aDenialAsksAgainWhileARationaleShowsThenOpensSettings() {
		SpaHome home = home();
		PermissionsRequest first = shadowOf(home).getLastRequestedPermission();
		shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(ACCOUNTS[0], true);
		int[] denied = {PackageManager.PERMISSION_DENIED};
		home.onRequestPermissionsResult(first.requestCode, ACCOUNTS, denied);
		// With a rationale due, the denial must lead to a new request object.
		assertNotSame(first, shadowOf(home).getLastRequestedPermission());

		// With no rationale due, as Android reports after the user chooses not to be asked again,
		// the app stops asking and opens the settings screen for its package.
		shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(ACCOUNTS[0], false);
		home.onRequestPermissionsResult(first.requestCode, ACCOUNTS, denied);
		assertEquals("GET ACCOUNTS  Permission Required.", ShadowToast.getTextOfLatestToast());
		Intent settings = shadowOf(home).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:com.fenvarix.blowandgo", settings.getDataString());
	}
}
