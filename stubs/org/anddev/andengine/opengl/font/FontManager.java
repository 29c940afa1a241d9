/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/** Keeps the fonts it is asked to load. */
public class FontManager {
	private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

	public synchronized void loadFont(Font pFont) {
		mFontsLoaded.add(pFont);
	}
}
