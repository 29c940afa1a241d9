/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.audio;

public class BaseAudioEntity {
	private boolean mPlaying;
	private float mVolume = 1;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
