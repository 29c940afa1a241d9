/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

/** Takes its size from the font measuring its text. */
public class Text extends Shape {
	private final Font mFont;
	private String mText;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, pFont.getStringWidth(pText), pFont.getLineHeight());
		mFont = pFont;
		mText = pText;
	}

	public String getText() {
		return mText;
	}

	protected void updateText(String pText) {
		mText = pText;
		setSize(mFont.getStringWidth(pText), mFont.getLineHeight());
	}
}
