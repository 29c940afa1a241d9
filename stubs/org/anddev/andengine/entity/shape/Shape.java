/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

/** An entity with a size; it hit-tests and collides by its box, scaled about its centre. */
public abstract class Shape extends Entity implements Scene.ITouchArea {
	private float mWidth, mHeight;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	protected void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return new float[] { getX() + mWidth / 2, getY() + mHeight / 2 };
	}

	/** Left, top, right and bottom of the scaled box. */
	private float[] getBounds() {
		float[] center = getSceneCenterCoordinates();
		float halfWidth = mWidth * getScale() / 2, halfHeight = mHeight * getScale() / 2;
		return new float[] { center[0] - halfWidth, center[1] - halfHeight, center[0] + halfWidth, center[1] + halfHeight };
	}

	public boolean collidesWith(Shape pOther) {
		float[] a = getBounds(), b = pOther.getBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	public boolean contains(float pX, float pY) {
		float[] bounds = getBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
