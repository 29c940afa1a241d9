/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Measures text with its typeface and size. */
public class Font {
	private final Paint mPaint = new Paint();

	public Font(Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public synchronized float getStringWidth(String pText) {
		return mPaint.measureText(pText);
	}

	public synchronized float getLineHeight() {
		return mPaint.getFontSpacing();
	}
}
