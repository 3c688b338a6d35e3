/*
 * Runs a letter-matching round: four distinct random letters fill four image views, one of them is
 * picked as the answer and its sound is played, and the player taps the image they think matches.
 * A correct tap spins that image twice over three seconds and a timer starts a new round 3.2
 * seconds later, while a wrong tap shakes the image, vibrates and plays an effect. onStart resets
 * state and starts the first round, either at once or after the guide dialog is dismissed. onPause
 * cancels the timer, and onStart builds a new one.
 */
package com.obmelio.learnabc.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.obmelio.learnabc.R;
import com.obmelio.learnabc.ads.MyAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameFragment extends Fragment implements View.OnClickListener {

	View viewGameFragment;

	Timer timer;

	ImageButton play;
	ImageButton next;

	/**
	 * The four answer views; setImages fills them in list order 0 to 3 as ivbl, ivbr, ivtl, ivtr,
	 * and each view's content description holds its letter.
	 */
	ImageView ivbl, ivbr, ivtl, ivtr;

	/**
	 * The answer letter, compared case-insensitively with the tapped view's content description;
	 * null means no round has begun.
	 */
	String resultS;
	/**
	 * Letter index of the answer, or -1 before the first round so playSound stays silent.
	 */
	int result;
	final int VIBRATE_TIME = 100;
	Vibrator mVibrater;

	public static final String[] mcharsAll = { "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z" };

	// references to our images
	public static Integer[] mThumbIdsAll = { R.drawable.a, R.drawable.b,
			R.drawable.c, R.drawable.d, R.drawable.e, R.drawable.f,
			R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
			R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n,
			R.drawable.o, R.drawable.p, R.drawable.q, R.drawable.r,
			R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v,
			R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z };

	public static final Integer[] mSounds = { R.raw.a, R.raw.b, R.raw.c,
			R.raw.d, R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i, R.raw.j,
			R.raw.k, R.raw.l, R.raw.m, R.raw.n, R.raw.o, R.raw.p, R.raw.q,
			R.raw.r, R.raw.s, R.raw.t, R.raw.u, R.raw.v, R.raw.w, R.raw.x,
			R.raw.y, R.raw.z };
	Animation animShake;

	MediaPlayer mp;
	/**
	 * Letter indices currently shown, in view order.
	 */
	List<Integer> listRandom;

	public GameFragment() {
		// Empty constructor required for fragment subclasses
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		viewGameFragment = inflater.inflate(R.layout.layout_game, container,
				false);

		setClickListeners();

		// On tablets the tableImages container is a LinearLayout, otherwise a TableLayout, so the
		// cast must match the layout variant or a ClassCastException follows.
		if (getResources().getBoolean(R.bool.isTablet)) {
			LinearLayout layout = (LinearLayout) viewGameFragment
					.findViewById(R.id.tableImages);
			layout.addView(MyAds.placeAds(getActivity()));
		} else {
			TableLayout layout = (TableLayout) viewGameFragment
					.findViewById(R.id.tableImages);
			layout.addView(MyAds.placeAds(getActivity()));
		}
		return viewGameFragment;
	}

	@Override
	public void onStart() {

		super.onStart();

		resultS = null;
		result = -1;
		mVibrater = (Vibrator) getActivity().getSystemService(
				Context.VIBRATOR_SERVICE);
		// A cancelled Timer accepts no more tasks, so a fresh one is made on every start to pair
		// with the cancel in onPause.
		timer = new Timer();

		final SharedPreferences sp = getActivity().getSharedPreferences("prefGame",
				Context.MODE_PRIVATE);
		boolean showGuid = sp.getBoolean("prefShowGameGuideDialog", true);
		if (showGuid) {

			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Game Guide");
					builder.setMessage(getResources().getString(
							R.string.msg_game_play_info));

					builder.setPositiveButton(R.string.dia_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Starts the first round only if none has begun yet.
									if (resultS == null) {
										next();
									}
								}
							})
							.setNegativeButton(R.string.dia_DontShowAgain,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											// Stores the opt-out so later starts skip the dialog
											// and call next() directly.
											SharedPreferences.Editor ed = sp
													.edit();
											ed.putBoolean(
													"prefShowGameGuideDialog",
													false);
											ed.commit();
											if (resultS == null) {
												next();
											}
										}
									}).setCancelable(false);

					builder.show();
				}
			});
		} else {
			if (resultS == null) {
				next();
			}
		}

	}

	@Override
	public void onPause() {

		// Drops any pending round change so next() does not run against a paused fragment.
		timer.cancel();

		super.onPause();
	}

	private void setClickListeners() {

		ivbl = (ImageView) viewGameFragment.findViewById(R.id.ivbl);
		ivbr = (ImageView) viewGameFragment.findViewById(R.id.ivbr);
		ivtl = (ImageView) viewGameFragment.findViewById(R.id.ivtl);
		ivtr = (ImageView) viewGameFragment.findViewById(R.id.ivtr);
		play = (ImageButton) viewGameFragment.findViewById(R.id.play);
		next = (ImageButton) viewGameFragment.findViewById(R.id.next);
		

		ivbl.setOnClickListener(this);
		ivbr.setOnClickListener(this);
		ivtl.setOnClickListener(this);
		ivtr.setOnClickListener(this);
		play.setOnClickListener(this);
		next.setOnClickListener(this);

	}

	private void next() {
		// Example: listRandom [3, 17, 8, 22] and Math.random()*4 = 2.7 give position 2, so result
		// becomes 8.
		listRandom = genRandomNumber();
		result = (int) (Math.random() * 4);
		result = listRandom.get(result);

		resultS = ImageAdapter.mcharsAll[result];

		setImageLetters();
		playSound();

		play.setEnabled(true);

	}

	void setImageLetters() {
		if (listRandom != null) {
			setImages(listRandom);
		}

	}

	private void playSound() {
		if (result != -1) {
			// MySoundPlayer is given the answer's letter index plus one.
			MySoundPlayer.playSoundPool(getActivity(), result + 1);
		}

	}

	private void setImages(final List<Integer> list) {

		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// Clears the spin left by a correct answer so the new images show unrotated.
				disableAnimation();

				ivbl.setContentDescription(mcharsAll[list.get(0)]);
				ivbr.setContentDescription(mcharsAll[list.get(1)]);
				ivtl.setContentDescription(mcharsAll[list.get(2)]);
				ivtr.setContentDescription(mcharsAll[list.get(3)]);

				ivbl.setImageResource(mThumbIdsAll[list.get(0)]);
				ivbr.setImageResource(mThumbIdsAll[list.get(1)]);
				ivtl.setImageResource(mThumbIdsAll[list.get(2)]);
				ivtr.setImageResource(mThumbIdsAll[list.get(3)]);

				// Re-enables the controls that disableControls switched off during the spin.
				enableControls();
			}
		});
	}

	void disableAnimation() {
		ivbl.clearAnimation();
		ivbr.clearAnimation();
		ivtl.clearAnimation();
		ivtr.clearAnimation();
	}

	void enableControls() {
		play.setEnabled(true);
		next.setEnabled(true);

		ivbl.setEnabled(true);
		ivbr.setEnabled(true);
		ivtl.setEnabled(true);
		ivtr.setEnabled(true);
	}

	void disableControls() {
		play.setEnabled(false);
		next.setEnabled(false);

		ivbl.setEnabled(false);
		ivbr.setEnabled(false);
		ivtl.setEnabled(false);
		ivtr.setEnabled(false);
	}

	@Override
	public void onClick(final View viewAnim) {

		String tmp;
		switch (viewAnim.getId()) {

		case R.id.next:
			next();
			break;

		case R.id.play:
			playSound();
			break;

		case R.id.ivtl:
		case R.id.ivtr:
		case R.id.ivbl:
		case R.id.ivbr:
			tmp = ((ImageView) viewAnim).getContentDescription().toString();
			// The content description was set from mcharsAll in setImages, so this checks the
			// tapped letter against the answer.
			if (resultS.equalsIgnoreCase(tmp)) {
				MySoundPlayer.playSoundPool(getActivity(),
						MySoundPlayer.mSounds.length
								+ MySoundPlayer.mSoundEffects.length - 1);
				final float ROTATE_FROM = 0.0f;
				final float ROTATE_TO = 2.0f * 360.0f;
				// Blocks further taps while the image spins so no second answer or round change
				// can overlap.
				disableControls();
				RotateAnimation r = new RotateAnimation(ROTATE_FROM,
						ROTATE_TO, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				r.setDuration(3 * 1000);
				r.setRepeatCount(0);
				r.setInterpolator(new LinearInterpolator());
				viewAnim.startAnimation(r);
				// Fires 200 ms after the 3000 ms spin ends; timerTask then starts the next round.
				timer.schedule(new timerTask(), 3200);
			} else {
				// The shake animation is loaded again on every wrong tap.
				animShake = AnimationUtils.loadAnimation(getActivity(),
						R.anim.shake);

				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {

						if (animShake != null) {
							// Looks up the view by the tapped view's id, which finds that same
							// view.
							viewGameFragment.findViewById(viewAnim.getId())
									.startAnimation(animShake);
						}
						if (mVibrater != null) {
							mVibrater.vibrate(VIBRATE_TIME);
						}

						MySoundPlayer.playSoundPool(
								getActivity(),
								MySoundPlayer.mSounds.length
										+ MySoundPlayer.mSoundEffects.length);
					}
				});
			}

			break;

		}
	}

	/**
	 * Makes 26 rolls over 0 to 25 and keeps at most four distinct values in the order first
	 * rolled; for example, rolls 3, 17, 3, 8, 22 give [3, 17, 8, 22], and later rolls are ignored.
	 */
	private List<Integer> genRandomNumber() {

		Random diceRoller = new Random();
		int j = 0;
		List<Integer> iL = new ArrayList<Integer>();
		for (int i = 0; i < mcharsAll.length; i++) {
			final int roll = diceRoller.nextInt(mcharsAll.length);
			if (!iL.contains(roll) && j < 4) {
				iL.add(roll);
				j++;
			}
		}

		return iL;

	}

	/**
	 * TimerTask.run executes on the Timer's background thread, so the round change is posted to
	 * the UI thread, where the views may be touched.
	 */
	class timerTask extends TimerTask {

		@Override
		public void run() {
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					next();
				}
			});
		}
	}

}
