package com.obmelio.learnabc.app;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.obmelio.learnabc.R;

public class MySoundPlayer {

	public static final Integer[] mSounds = GameFragment.mSounds;

	public static final Integer[] mSound_Shapes = { R.raw.applause, R.raw.fail };

	static SoundPool mSoundPool;

	public static void playSoundPool(Context context, int soundID) {
		if (mSoundPool == null) {
			mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			for (int i = 0; i < mSounds.length; i++) {
				mSoundPool.load(context, mSounds[i], 1);
			}
			for (int i = 0; i < mSound_Shapes.length; i++) {
				mSoundPool.load(context, mSound_Shapes[i], 1);
			}
		}
		mSoundPool.play(soundID, 1.0f, 1.0f, 1, 0, 1.0f);
	}

}
