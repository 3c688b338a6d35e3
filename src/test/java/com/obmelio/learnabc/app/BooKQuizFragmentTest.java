/*
 * Checks the second quiz screen after its opening dialog is confirmed. A wrong tap plays the fail
 * sound and keeps the same four pictures and the same letter. A right tap applauds and, after a
 * pause, speaks a new letter taken from the pictures then shown.
 */
package com.obmelio.learnabc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;

import com.obmelio.learnabc.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BooKQuizFragmentTest {

	@Test
	public void aRightTapMovesOnAndAWrongOneKeepsTheRound() throws Exception {
		Fragment quiz = Screens.open(Screens.start(), R.string.main_q2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// Read before the sounds load, so they can be compared with the pictures after a wrong
		// tap.
		List<String> letters = Screens.letters(quiz);
		Screens.loaded();
		String said = Screens.said();
		assertTrue(letters.contains(said));

		Screens.image(quiz, said, false).performClick();
		Screens.idle();
		assertTrue(Screens.played(R.raw.fail));
		assertEquals(letters, Screens.letters(quiz));
		assertNull(Screens.said());

		Screens.image(quiz, said, true).performClick();
		assertTrue(Screens.played(R.raw.applause));
		Screens.idle();
		assertNull(Screens.said());
		Screens.waitFor(3400);
		assertTrue(Screens.letters(quiz).contains(Screens.said()));
	}

}
