/*
 * Checks menu navigation and the banner's location feed against Robolectric's shadow location
 * manager. Each test sets which providers are enabled and what they last knew, then opens a
 * screen. It reads the location the app prints to standard output, which is captured in a buffer
 * for the length of each test.
 */
package com.obmelio.learnabc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;

import com.obmelio.learnabc.R;
import com.obmelio.learnabc.ads.MyAds;
import com.obmelio.learnabc.location.MyLocation;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The real standard output, kept so that tearDown can restore it.
	 */
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	ShadowLocationManager locations;

	@Before
	public void setUp() {
		System.setOut(new PrintStream(printed, true));
		locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
	}

	@After
	public void tearDown() {
		System.setOut(out);
	}

	/**
	 * Each of the three screens is expected to go onto the back stack. One back press returns from
	 * the book quiz to the first quiz, and two more clear the container while the activity stays
	 * open.
	 */
	@Test
	public void eachButtonShowsItsScreenAndBackReturnsToTheMenu() {
		MainActivity activity = Screens.start();
		assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

		assertTrue(Screens.open(activity, R.string.main_play_game) instanceof GameFragment);
		assertTrue(Screens.open(activity, R.string.main_q1) instanceof AbcQuizFragment);
		assertTrue(Screens.open(activity, R.string.main_q2) instanceof BooKQuizFragment);

		activity.onBackPressed();
		Screens.idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AbcQuizFragment);
		activity.onBackPressed();
		activity.onBackPressed();
		Screens.idle();
		assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
		assertFalse(activity.isFinishing());
	}

	/**
	 * A cached GPS fix reaches the banner at once. The printed latitude and longitude are joined
	 * by a dash, so a longitude of -0.12 gives the double dash.
	 */
	@Test
	public void theBannerGetsTheLastKnownLocation() {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, location(51.5, -0.12));

		Fragment game = Screens.open(Screens.start(), R.string.main_play_game);

		// The banner is expected inside the screen's picture table.
		assertSame(game.getView().findViewById(R.id.tableImages), MyAds.adView.getParent());
		assertTrue(printed.toString().contains("51.5--0.12"));
	}

	/**
	 * With no cached fix, nothing is printed until the first simulated update. The second update
	 * is ignored because the listener has already delivered a fix and unregistered.
	 */
	@Test
	public void theBannerGetsTheFirstUpdateOnce() {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		Screens.open(Screens.start(), R.string.main_q1);
		// No dash yet means that no location line has been printed.
		assertFalse(printed.toString().contains("-"));

		locations.simulateLocation(LocationManager.NETWORK_PROVIDER, location(48.85, 2.35));
		locations.simulateLocation(LocationManager.NETWORK_PROVIDER, location(40.4, -3.7));
		Screens.idle();

		assertEquals("48.85-2.35", printed.toString().trim());
	}

	/**
	 * getLocation returns false and never calls back when both providers are off, yet the second
	 * quiz still gets the banner.
	 */
	@Test
	public void withEveryProviderOffTheScreenStillOpensWithItsBanner() {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		MainActivity activity = Screens.start();

		assertFalse(new MyLocation().getLocation(activity, new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				throw new AssertionError();
			}
		}));
		Fragment quiz = Screens.open(activity, R.string.main_q2);
		assertSame(quiz.getView().findViewById(R.id.tableImages), MyAds.adView.getParent());
	}

	/**
	 * Builds a fix with the given coordinates, stamped with the current time. Its provider name is
	 * GPS whichever provider it is fed through.
	 */
	static Location location(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		return location;
	}

}
