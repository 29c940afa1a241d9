/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Starts its modifier again each time it finishes, for ever. */
public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		mModifier = pModifier;
	}

	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		float used = mModifier.onUpdate(pSecondsElapsed, pEntity);
		if (mModifier.isFinished())
			mModifier.reset();
		return used;
	}

	public boolean isFinished() {
		return false;
	}

	public void reset() {
		mModifier.reset();
	}
}
