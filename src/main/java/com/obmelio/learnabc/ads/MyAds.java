/*
 * Builds a banner ad view for the given activity, adds targeting extras to its request and asks
 * MyLocation for a location through a callback that writes it onto that request, then starts
 * loading the ad and returns the view.
 */
package com.obmelio.learnabc.ads;

import android.app.Activity;
import android.location.Location;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.doubleclick.DfpExtras;
import com.obmelio.learnabc.location.MyLocation;

public class MyAds {
	   static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	   /**
	    * Overwritten on every placeAds call, so it holds only the most recent view.
	    */
	   public static AdView  adView;

	   
	   public static AdView placeAds(Activity activity)
	   {
		       adView = new AdView(activity, AdSize.BANNER, MY_AD_UNIT_ID);

		        AdRequest request = new AdRequest();		       	
		        DfpExtras extras = new DfpExtras();
		        extras.addExtra("Age", "10");
		        extras.addExtra("Color", "Blue,Green,Red");
		        request.setNetworkExtras(extras);
		        
		        MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {

					@Override
					public void gotLocation(Location location) {
						request.setLocation(location);
						
						System.out.println(location.getLatitude()+"-"+location.getLongitude());
					}
				};
		      
		        MyLocation myLocation = new MyLocation();						
		        myLocation.getLocation(activity, locationResult);
		        
		        // Called as soon as getLocation returns, without waiting for gotLocation to run.
		        adView.loadAd(request);
		        return adView;
	   }

}
