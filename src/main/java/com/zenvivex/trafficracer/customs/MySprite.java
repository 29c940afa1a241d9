/*
 * A Sprite subclass that passes its position and texture region unchanged to AndEngine's Sprite
 * and adds nothing else.
 */
package com.zenvivex.trafficracer.customs;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The game's sprite; buttons override onAreaTouched.
 */
public class MySprite extends Sprite {

	public MySprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}
}
