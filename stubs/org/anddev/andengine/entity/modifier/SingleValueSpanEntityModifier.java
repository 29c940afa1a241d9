/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Moves one value from its start to its end over its duration. */
public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration, mFromValue, mToValue;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(Entity pEntity, float pValue);

	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed = used < pSecondsElapsed ? mDuration : mSecondsElapsed + used;
		onSetValue(pEntity, mFromValue + (mToValue - mFromValue) * (mDuration == 0 ? 1 : mSecondsElapsed / mDuration));
		return used;
	}

	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	public void reset() {
		mSecondsElapsed = 0;
	}
}
