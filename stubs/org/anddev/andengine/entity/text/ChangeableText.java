/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

/** A text that can change, up to its maximum length. */
public class ChangeableText extends Text {
	private final int mMaximumLength;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pMaximumLength) {
		super(pX, pY, pFont, pText);
		mMaximumLength = pMaximumLength;
	}

	public void setText(String pText) {
		updateText(pText.length() > mMaximumLength ? pText.substring(0, mMaximumLength) : pText);
	}
}
