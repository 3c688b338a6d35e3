package com.obmelio.learnabc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.obmelio.learnabc.R;

import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

	@Test
	public void aRoundIsPlayedAfterTheGuide() throws Exception {
		MainActivity activity = Screens.start();
		Fragment game = Screens.open(activity, R.string.main_play_game);
		AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(guide.isShowing());
		// Nothing is said while the guide is open.
		assertNull(Screens.said());

		guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		List<String> letters = Screens.letters(game);
		// The four images show four different letters.
		assertEquals(4, new HashSet<String>(letters).size());
		for (ImageView image : Screens.images(game)) {
			// A width above 1 shows each image got a real picture.
			assertTrue(image.getDrawable().getIntrinsicWidth() > 1);
		}
		// The letter is said only after the pool reports its sounds loaded.
		assertNull(Screens.said());
		Screens.loaded();
		String said = Screens.said();
		assertTrue(letters.contains(said));

		// The play button repeats the current letter.
		game.getView().findViewById(R.id.play).performClick();
		assertEquals(said, Screens.said());

		Screens.image(game, said, false).performClick();
		Screens.idle();
		assertTrue(Screens.played(R.raw.fail));
		// A wrong tap vibrates for 100 ms.
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(letters, Screens.letters(game));
		assertNull(Screens.said());

		ImageView right = Screens.image(game, said, true);
		right.performClick();
		assertTrue(Screens.played(R.raw.applause));
		// The right image stays disabled during the pause, so it can't be tapped twice.
		assertFalse(right.isEnabled());
		Screens.idle();
		assertNull(Screens.said());
		Screens.waitFor(3400);
		assertTrue(right.isEnabled());
		assertTrue(Screens.letters(game).contains(Screens.said()));

		// Next starts a fresh round whose letter is among the images shown.
		game.getView().findViewById(R.id.next).performClick();
		Screens.idle();
		assertTrue(Screens.letters(game).contains(Screens.said()));
	}

	@Test
	public void dontShowAgainIsRemembered() {
		Screens.open(Screens.start(), R.string.main_play_game);
		AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
		guide.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		Screens.loaded();
		assertNotNull(Screens.said());

		Fragment game = Screens.open(Screens.start(), R.string.main_play_game);
		// The same dialog shows the second time no new guide was shown.
		assertSame(guide, ShadowAlertDialog.getLatestAlertDialog());
		Screens.loaded();
		assertTrue(Screens.letters(game).contains(Screens.said()));
	}

}
