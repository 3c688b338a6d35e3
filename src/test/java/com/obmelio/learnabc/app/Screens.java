/*
 * Drives the app in Robolectric tests: starts the activity, taps menu buttons, finds the four
 * picture views, and reads which sounds the shared pool has played. Helpers that start fragment
 * transactions or wait call idle, so that queued main-thread work runs before the test looks.
 */
package com.obmelio.learnabc.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.obmelio.learnabc.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

class Screens {

	static MainActivity start() {
		// The pool is static and would outlive the test; clearing it makes the next sound request
		// build a fresh pool.
		MySoundPlayer.mSoundPool = null;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static Fragment open(MainActivity activity, int label) {
		// The menu buttons are expected to be siblings of the fragment container.
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.fragment_container).getParent();
		String text = activity.getString(label);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View child = menu.getChildAt(i);
			if (child instanceof Button && ((Button) child).getText().toString().equals(text)) {
				child.performClick();
			}
		}
		// Runs the transaction, because commit only schedules it.
		idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitFor(long millis) throws InterruptedException {
		Thread.sleep(millis);
		idle();
	}

	/**
	 * Returns four views in the fixed id order below; letters reports them in the same order.
	 */
	static List<ImageView> images(Fragment fragment) {
		List<ImageView> images = new ArrayList<ImageView>();
		for (int id : new int[] { R.id.ivtl, R.id.ivtr, R.id.ivbl, R.id.ivbr }) {
			images.add((ImageView) fragment.getView().findViewById(id));
		}
		return images;
	}

	static List<String> letters(Fragment fragment) {
		List<String> letters = new ArrayList<String>();
		for (ImageView image : images(fragment)) {
			letters.add(String.valueOf(image.getContentDescription()));
		}
		return letters;
	}

	/**
	 * Returns the first picture whose description equals the letter when matching is true, or the
	 * first that differs when it is false; returns null if none qualifies.
	 */
	static ImageView image(Fragment fragment, String letter, boolean matching) {
		for (ImageView image : images(fragment)) {
			if (letter.equals(String.valueOf(image.getContentDescription())) == matching) {
				return image;
			}
		}
		return null;
	}

	/** The letter said since the last call, or null; forgets what was played. */
	static String said() {
		if (MySoundPlayer.mSoundPool == null) {
			return null;
		}
		ShadowSoundPool pool = shadowOf(MySoundPlayer.mSoundPool);
		String letter = null;
		// mSounds and mcharsAll are read as parallel arrays; if several letters were played, the
		// last index wins.
		for (int i = 0; i < GameFragment.mSounds.length; i++) {
			if (pool.wasResourcePlayed(GameFragment.mSounds[i])) {
				letter = GameFragment.mcharsAll[i];
			}
		}
		// Clearing the record lets the next call see only newer plays.
		pool.clearPlayed();
		return letter;
	}

	/** Tells the pool that its sounds have loaded, as a device does a little after they are asked for. */
	static void loaded() {
		ShadowSoundPool pool = shadowOf(MySoundPlayer.mSoundPool);
		for (int sound : GameFragment.mSounds) {
			pool.notifyResourceLoaded(sound, true);
		}
		pool.notifyResourceLoaded(R.raw.applause, true);
		pool.notifyResourceLoaded(R.raw.fail, true);
	}

	/**
	 * Unlike said, this leaves the played record untouched.
	 */
	static boolean played(int sound) {
		return shadowOf(MySoundPlayer.mSoundPool).wasResourcePlayed(sound);
	}

}
