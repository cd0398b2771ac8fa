/*
 * Checks the Hours screen against the stub salon server. It covers salon 0's hours text, empty
 * content when the hours URL gives no JSON, newsletter sign-up with its email check and refusal of
 * a repeated address, and the OUR TEAM and module choosers. Each test reaches Hours through the
 * footer of a SpaHome that home() has fully loaded, so Globals.staff2 already holds the salon's
 * Staff modules when a button is tapped. signUp and chooseSecond drive the dialogs the screen
 * raises and leave the results for the test to assert.
 */
package com.fenvarix.blowandgo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvarix.blowandgo.constants.Globals;
import com.fenvarix.blowandgo.constants.ModuleModel;
import com.fenvarix.blowandgo.events.EventsList;
import com.fenvarix.blowandgo.modules.Gallery;
import com.fenvarix.blowandgo.modules.Menu;
import com.fenvarix.blowandgo.modules.Specials;
import com.fenvarix.blowandgo.modules.Staff;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class HoursTest extends AppTest {

	@Test
	public void hoursShowTheSalonsHoursFromTheServer() {
		Hours hours = footer(home(), R.id.footer_hours, Hours.class);
		assertEquals("HOURS", text(hours.findViewById(R.id.header_title)));
		assertEquals(View.GONE, hours.findViewById(R.id.aboutimg).getVisibility());
		assertEquals(View.VISIBLE, hours.findViewById(R.id.newsletter).getVisibility());
		assertEquals("Mon-Fri 9am - 7pm\nSat 9am - 5pm\nSun closed", text(hours.findViewById(R.id.content)));
	}

	@Test
	public void hoursStayEmptyWhenTheAnswerIsNoJson() {
		// Overriding HOURS after startServer built the URLs means that only this screen's request
		// goes to the unknown path.
		Globals.HOURS = Globals.SERVER + "0/unknown/";
		Hours hours = footer(home(), R.id.footer_hours, Hours.class);
		assertEquals("", text(hours.findViewById(R.id.content)));
	}

	private void signUp(Hours hours, String email) {
		hours.findViewById(R.id.newsletter).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(email);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the sign-up request and its answer finish before the test looks at toasts or
		// alerts.
		finishTasks();
	}

	@Test
	public void newsletterTakesEachValidAddressOnce() {
		Hours hours = footer(home(), R.id.footer_hours, Hours.class);
		for (String invalid : new String[] {"", "not-an-address"}) {
			// Resetting first keeps a toast from the previous round from passing the check.
			ShadowToast.reset();
			signUp(hours, invalid);
			assertEquals("Please enter valid email address.", ShadowToast.getTextOfLatestToast());
		}
		signUp(hours, "ann@example.com");
		assertAlert("Success", "Your email address successfully added for Newsletter");
		// The expected entry is the salon index, a space, then the address.
		assertTrue(server.signUps.contains("0 ann@example.com"));
		// The same address a second time is expected to get the error alert.
		signUp(hours, "ann@example.com");
		assertAlert("Error", "Error occured. Please try again later");
	}

	private static Intent chooseSecond(Hours hours, CharSequence... names) {
		ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(names, chooser.getItems());
		// Index 1 picks the second item, and the started intent is read from Hours, which owns the
		// dialog.
		chooser.clickOnItem(1);
		return shadowOf(hours).getNextStartedActivity();
	}

	@Test
	public void ourTeamChoosesAmongTheSalonsStaff() {
		Hours hours = footer(home(), R.id.footer_hours, Hours.class);
		hours.findViewById(R.id.ourteam).performClick();
		Intent staff = chooseSecond(hours, "Stylists", "Colorists");
		assertEquals(Staff.class.getName(), staff.getComponent().getClassName());
		// Colorists, the second of salon 0's two Staff modules, carries module id 12.
		assertEquals(12, staff.getIntExtra("module_id", 0));
	}

	@Test
	public void ourTeamOpensASalonsOnlyStaffAtOnce() {
		// salon(1) rebuilds the URLs before home() loads modules, so staff2 holds salon 1's single
		// Staff module and the tap opens it without a chooser.
		salon(1);
		Hours hours = footer(home(), R.id.footer_hours, Hours.class);
		hours.findViewById(R.id.ourteam).performClick();
		assertEquals(21, next(hours, Staff.class).getIntent().getIntExtra("module_id", 0));
	}

	@Test
	public void ourTeamWithoutStaffIsNotFound() {
		Hours hours = footer(home(), R.id.footer_hours, Hours.class);
		// Emptying staff2 after the load has finished makes the tap find no Staff modules.
		Globals.staff2 = new ArrayList<ModuleModel>();
		hours.findViewById(R.id.ourteam).performClick();
		assertAlert("Staff", "Not found");
	}

	@Test
	public void chooserOpensEachTypeOfModule() {
		Hours hours = footer(home(), R.id.footer_hours, Hours.class);
		String[] types = {"Service", "Gallery", "Events", "Specials"};
		Class<?>[] screens = {Menu.class, Gallery.class, EventsList.class, Specials.class};
		for (int i = 0; i < types.length; i++) {
			// types[i] and screens[i] pair each module type with the screen it should open, so
			// Service opens the plain Menu screen. The two modules here only supply names and ids
			// for the chooser.
			Hours.dyService(types[i], Arrays.asList(new ModuleModel("First", 1), new ModuleModel("Second", 2)));
			Intent screen = chooseSecond(hours, "First", "Second");
			assertEquals(screens[i].getName(), screen.getComponent().getClassName());
			assertEquals("Second", screen.getStringExtra("title"));
			assertEquals(2, screen.getIntExtra("module_id", 0));
		}
	}
}
