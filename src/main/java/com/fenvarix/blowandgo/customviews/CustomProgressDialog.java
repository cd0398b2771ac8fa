package com.fenvarix.blowandgo.customviews;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog shown while the screens load.
 */
public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}
}
