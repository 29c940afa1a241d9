package com.zenvivex.trafficracer.customs;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Makes a texture region the size of an image asset, placed at (x, y) in its atlas.
 */
public class MyTextureRegionFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	/**
	 * Reads only the image's bounds. A missing asset throws.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas,
			Context context, String name, int x, int y) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(assetBasePath + name);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset: " + assetBasePath + name, e);
		}
		return new TextureRegion(atlas, x, y, options.outWidth, options.outHeight);
	}
}
