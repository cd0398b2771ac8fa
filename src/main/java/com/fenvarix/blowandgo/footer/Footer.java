/*
 * Inflates the footer layout into this LinearLayout. Once setActivity is called, its three buttons
 * start the Hours, Messages and Map screens from that activity. Until then the buttons have no
 * click listeners, so each screen using the footer must call setActivity after setContentView.
 */
package com.fenvarix.blowandgo.footer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvarix.blowandgo.Hours;
import com.fenvarix.blowandgo.MapHome;
import com.fenvarix.blowandgo.Messages;
import com.fenvarix.blowandgo.R;

/**
 * The Hours, Messages and Map buttons at the foot of a screen.
 */
public class Footer extends LinearLayout {

	public Footer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.footer, this);
	}

	public void setActivity(Activity activity) {
		open(activity, R.id.footer_hours, Hours.class);
		open(activity, R.id.footer_messages, Messages.class);
		open(activity, R.id.footer_map, MapHome.class);
	}

	private void open(final Activity activity, int button, final Class<? extends Activity> screen) {
		findViewById(button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, screen));
			}
		});
	}
}
