/*
 * Hands one location to a callback, trying GPS before the network provider. A cached last-known
 * fix from an enabled provider is delivered at once. Otherwise, if any provider is enabled, one
 * listener is registered with each, and it passes on only the first fix it gets. The method
 * returns false only when both providers are off, and in that case the callback is never called.
 */
package com.obmelio.learnabc.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class MyLocation {

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}

	static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER };

	public boolean getLocation(Context context, final LocationResult result) {
		final LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		boolean enabled = false;
		for (String provider : PROVIDERS) {
			if (lm.isProviderEnabled(provider)) {
				Location last = lm.getLastKnownLocation(provider);
				if (last != null) {
					result.gotLocation(last);
					return true;
				}
				// An enabled provider without a cached fix still allows waiting for updates.
				enabled = true;
			}
		}
		if (!enabled) {
			return false;
		}

		LocationListener listener = new LocationListener() {
			boolean done = false;

			public void onLocationChanged(Location location) {
				// Unregisters this listener from every provider; the done flag still drops any fix
				// that was already queued.
				lm.removeUpdates(this);
				if (!done) {
					done = true;
					result.gotLocation(location);
				}
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		for (String provider : PROVIDERS) {
			if (lm.isProviderEnabled(provider)) {
				lm.requestLocationUpdates(provider, 0, 0, listener);
			}
		}
		return true;
	}

}
