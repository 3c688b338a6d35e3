/*
 * Hosts the main menu layout and swaps the screen shown in its fragment container when a menu view
 * is clicked. The clicked view's tag names a FragmentsAvailable value, which showFragment maps to
 * a new fragment. It then commits a replace transaction whose fade and back-stack entry depend on
 * that value.
 */
package com.obmelio.learnabc.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.obmelio.learnabc.R;

public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	public void onMenuClick(View view) {
		// The tag must be a String equal to a constant's name; otherwise valueOf throws.
		showFragment(FragmentsAvailable.valueOf((String) view.getTag()));
	}

	public void showFragment(FragmentsAvailable newFragment) {
		Fragment fragment;
		switch (newFragment) {
		case GAME_PLAY:
			fragment = new GameFragment();
			break;
		case ABC_QUIZ:
			fragment = new AbcQuizFragment();
			break;
		case BOOK_QUIZ:
			fragment = new BooKQuizFragment();
			break;
		// Any other value leaves the current screen unchanged.
		default:
			return;
		}

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		if (newFragment.shouldAnimate()) {
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		if (newFragment.shouldAddToBackStack()) {
			// The constant's name labels the back-stack entry, so pressing back restores the
			// previous screen.
			transaction.addToBackStack(newFragment.name());
		}
		transaction.commit();
	}

}
