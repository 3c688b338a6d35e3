/*
 * Plays sounds from one SoundPool that the whole app shares through static fields. The first call
 * builds the pool, queues every letter sound and both effects for loading, and plays nothing
 * itself. When a sample whose id matches that first call's id finishes loading, the listener plays
 * it. Later calls play at once.
 */
package com.obmelio.learnabc.app;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.obmelio.learnabc.R;

public class MySoundPlayer {

	public static final Integer[] mSounds = GameFragment.mSounds;

	public static final Integer[] mSoundEffects = { R.raw.applause, R.raw.fail };

	static SoundPool mSoundPool;

	static int mFirstSoundID;

	public static void playSoundPool(Context context, int soundID) {
		if (mSoundPool == null) {
			// At most four streams play at the same time.
			mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					if (sampleId == mFirstSoundID) {
						soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
					}
				}
			});
			mFirstSoundID = soundID;
			for (int i = 0; i < mSounds.length; i++) {
				mSoundPool.load(context, mSounds[i], 1);
			}
			for (int i = 0; i < mSoundEffects.length; i++) {
				mSoundPool.load(context, mSoundEffects[i], 1);
			}
			return;
		}
		mSoundPool.play(soundID, 1.0f, 1.0f, 1, 0, 1.0f);
	}

}
