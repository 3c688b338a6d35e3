// Stand-in for the Google AdMob SDK's ad sizes.
package com.google.ads;

public class AdSize {

	/**
	 * SDK BANNER is 320x50.
	 */
	public static final AdSize BANNER = new AdSize();

}
