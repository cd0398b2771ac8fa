/*
 * Starts the stub salon server on the port in Globals.SERVER, opens SpaHome as the launcher would,
 * prints the text of each TextView on its screen and writes a PNG of the screen. Native graphics
 * mode makes Robolectric draw real pixels, so the bitmap shows what the layout renders.
 */
package com.fenvarix.blowandgo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvarix.blowandgo.constants.Globals;

import java.io.FileOutputStream;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import salonserver.SalonServer;

/**
 * The app's start on this machine: the stub salon server at Globals.SERVER, then the launcher
 * SpaHome, printing what its screen shows and drawing it to target/spahome.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// URI.create reads the port from the URL, so the server listens where the app sends
		// requests, which is localhost:8089 unless the salon.server property says otherwise.
		new SalonServer(URI.create(Globals.SERVER).getPort());
		View screen = Robolectric.setupActivity(SpaHome.class).getWindow().getDecorView();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// PNG is lossless, so quality 100 has no effect; the target folder must already exist, as
		// FileOutputStream creates none.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/spahome.png"));
	}

	private static void print(View view) {
		// Only TextViews print and only ViewGroups are descended into; Buttons and EditTexts print
		// as TextView subclasses.
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
