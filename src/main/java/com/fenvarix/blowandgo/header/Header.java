/*
 * Inflates the header layout, and setActivityAndTitle then sets the title text and makes the back
 * button finish the given activity. The inflate in the constructor must come first, or the
 * findViewById calls in setActivityAndTitle would return null.
 */
package com.fenvarix.blowandgo.header;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvarix.blowandgo.R;

/**
 * A screen's title with a back button that finishes the screen.
 */
public class Header extends LinearLayout {

	public Header(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.header, this);
	}

	public void setActivityAndTitle(final Activity activity, String title) {
		((TextView) findViewById(R.id.header_title)).setText(title);
		findViewById(R.id.header_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
