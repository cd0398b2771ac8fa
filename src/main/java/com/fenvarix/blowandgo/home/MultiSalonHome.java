/*
 * Sets Globals.SALON and rebuilds every URL before starting SpaHome, so its module load uses the
 * new salon.
 */
package com.fenvarix.blowandgo.home;

import android.content.Context;
import android.content.Intent;

import com.fenvarix.blowandgo.SpaHome;
import com.fenvarix.blowandgo.constants.Globals;

/**
 * Switches the app to one of the salons.
 */
public class MultiSalonHome {

	public static void startSalon(Context ctx, int index) {
		Globals.SALON = index;
		Globals.refreshStaticVariables();
		ctx.startActivity(new Intent(ctx, SpaHome.class));
	}
}
