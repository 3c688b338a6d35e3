/*
 * Checks the first quiz screen. Once its sounds load, a letter is spoken that matches one of its
 * four pictures; a right tap applauds and a wrong one plays the fail sound. The score kept in
 * preferences counts right answers over attempts, so one right tap then one wrong tap gives 1/1,
 * then 1/2.
 */
package com.obmelio.learnabc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.obmelio.learnabc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AbcQuizFragmentTest {

	@Test
	public void theScoreIsKeptOverRightAndWrongAnswers() throws Exception {
		MainActivity activity = Screens.start();
		Fragment quiz = Screens.open(activity, R.string.main_q1);
		SharedPreferences prefs = activity.getSharedPreferences("prefGame", Context.MODE_PRIVATE);
		// Unlike the second quiz, this screen opens without a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Screens.loaded();
		String said = Screens.said();
		assertTrue(Screens.letters(quiz).contains(said));

		Screens.image(quiz, said, true).performClick();
		assertTrue(Screens.played(R.raw.applause));
		Screens.waitFor(3400);
		assertEquals("1/1", prefs.getString("prefScoreQ1", null));
		// Remembers the next round's letter so a picture that differs from it can be tapped.
		said = Screens.said();

		ImageView wrong = Screens.image(quiz, said, false);
		wrong.performClick();
		Screens.idle();
		assertTrue(Screens.played(R.raw.fail));
		// The wrong picture stays disabled and nothing is said until the pause ends.
		assertFalse(wrong.isEnabled());
		assertNull(Screens.said());
		Screens.waitFor(2200);
		assertTrue(wrong.isEnabled());
		assertTrue(Screens.letters(quiz).contains(Screens.said()));
		assertEquals("1/2", prefs.getString("prefScoreQ1", null));
	}

}
