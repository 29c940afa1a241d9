/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.opengl.texture;

import java.util.Arrays;
import java.util.HashSet;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Keeps the atlases it is asked to load; there is no GL to upload them to. */
public class TextureManager {
	private final HashSet<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	public synchronized void loadTextures(BitmapTextureAtlas... pTextures) {
		mTexturesLoaded.addAll(Arrays.asList(pTextures));
	}
}
