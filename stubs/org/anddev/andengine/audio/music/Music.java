/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private boolean mLooping;

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}
