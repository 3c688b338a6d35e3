// Stand-in for the Google AdMob SDK's ad request: no ad is fetched, so it keeps nothing.
package com.google.ads;

import android.location.Location;

import com.google.ads.doubleclick.DfpExtras;

public class AdRequest {

	public void setNetworkExtras(DfpExtras extras) {
	}

	/**
	 * Discards location; SDK keeps it.
	 */
	public void setLocation(Location location) {
	}

}
