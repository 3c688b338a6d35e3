// Stand-in for the Google AdMob SDK's banner view: the ad service can't be had here, so it shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Fetches nothing, unlike SDK.
	 */
	public void loadAd(AdRequest request) {
	}

}
