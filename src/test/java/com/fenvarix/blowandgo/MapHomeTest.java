/*
 * Checks the map screen through the stub GoogleMap's public fields: two salon markers, the
 * starting camera, a marker tap that shows its info window, and an info-window tap that opens
 * SpaHome for that salon. Opening salon 1 and then salon 0 shows each salon's own hours and salon
 * 1's empty messages, which shows the app switched salons both ways.
 */
package com.fenvarix.blowandgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;

public class MapHomeTest extends AppTest {

	/** Taps the marker's info window and opens the salon's Hours from the SpaHome it starts. */
	private Hours openSalon(MapHome map, Marker marker) {
		// The listener the app set is called by hand because the stub map draws nothing to tap.
		map.mMap.onInfoWindowClickListener.onInfoWindowClick(marker);
		return footer(next(map, SpaHome.class), R.id.footer_hours, Hours.class);
	}

	@Test
	public void mapOpensEachSalon() {
		MapHome map = footer(home(), R.id.footer_map, MapHome.class);
		GoogleMap google = map.mMap;
		assertEquals("Maple Studio - San Jose", google.markers.get(0).getTitle());
		assertEquals("Maple Studio - Los Gatos", google.markers.get(1).getTitle());
		assertEquals(37.258271, google.camera.target.latitude, 0);
		assertEquals(-121.877497, google.camera.target.longitude, 0);
		assertEquals(10, google.camera.zoom, 0);
		assertTrue(google.onMarkerClickListener.onMarkerClick(map.marker2));
		assertTrue(map.marker2.isInfoWindowShown());

		Hours hours = openSalon(map, map.marker2);
		assertEquals("Tue-Sat 10am - 6pm\nSun-Mon closed", text(hours.findViewById(R.id.content)));
		assertNoMessages(footer(hours, R.id.footer_messages, Messages.class));
		hours = openSalon(map, map.marker1);
		assertEquals("Mon-Fri 9am - 7pm\nSat 9am - 5pm\nSun closed", text(hours.findViewById(R.id.content)));
	}
}
