/*
 * Map screen with two salon markers. Tapping a marker opens its info window, and tapping that
 * window starts the matching salon through MultiSalonHome.startSalon with index 0 or 1. The camera
 * starts on the first marker at zoom 10.
 */
package com.fenvarix.blowandgo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fenvarix.blowandgo.home.MultiSalonHome;

@SuppressLint("NewApi")
public class MapHome extends Activity {
	GoogleMap mMap;
	Marker marker1,marker2,marker3,marker4,marker5,marker6;
	/**
	 * Lets the info-window listener start a salon from this activity.
	 */
	public Context ctx;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_home_location);
		// Kept so the anonymous info-window listener can pass this activity to startSalon.
		ctx=this;
		mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
				.getMap();
		marker1 = mMap.addMarker(new MarkerOptions()
				.position(new LatLng(37.258271, -121.877497))
				.title("Maple Studio - San Jose"));
		marker2 = mMap.addMarker(new MarkerOptions()
				.position(new LatLng(37.230177, -121.981824))
				.title("Maple Studio - Los Gatos"));

		// Markers are matched by equality with the stored references: marker1 maps to salon index
		// 0 and marker2 to index 1. Other markers do nothing.
		mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                if (marker.equals(marker1)) {
                    MultiSalonHome.startSalon(ctx, 0);
                } else if (marker.equals(marker2)) {
                    MultiSalonHome.startSalon(ctx, 1);
                }

            }
        });
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.258271,
				-121.877497), 10));

		mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				marker.showInfoWindow();
				// Returning true consumes the click, so the map skips its default handling of
				// moving the camera to the marker; the info window is opened explicitly above.
				return true;
			}
		});

	}

}
