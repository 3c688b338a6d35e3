// Stand-in for the Google AdMob SDK's DoubleClick extras: no ad is fetched, so it keeps nothing.
package com.google.ads.doubleclick;

public class DfpExtras {

	/**
	 * Discards extras; SDK keeps them.
	 */
	public void addExtra(String key, String value) {
	}

}
