/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.opengl.font;

import android.content.Context;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	/** Opens the font asset, which throws when it is missing. */
	public static StrokeFont createStrokeFromAsset(BitmapTextureAtlas pTexture, Context pContext, String pAssetPath, float pSize,
			boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		return new StrokeFont(Typeface.createFromAsset(pContext.getAssets(), pAssetPath), pSize, pAntiAlias, pColor, pStrokeWidth,
				pStrokeColor);
	}
}
