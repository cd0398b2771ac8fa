package com.fenvarix.blowandgo.modules;

import android.app.Activity;
import android.os.Bundle;

import com.fenvarix.blowandgo.R;
import com.fenvarix.blowandgo.header.Header;

/**
 * A module's screen, titled from the "title" extra; the other module screens extend it.
 */
public class Menu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module);
		Header header = findViewById(R.id.header);
		header.setActivityAndTitle(this, getIntent().getStringExtra("title"));
	}
}
