/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Runs its modifiers one after another. */
public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		mModifiers = pModifiers;
	}

	public float onUpdate(float pSecondsElapsed, Entity pEntity) {
		float used = 0;
		while (!isFinished() && used < pSecondsElapsed) {
			used += mModifiers[mCurrent].onUpdate(pSecondsElapsed - used, pEntity);
			if (mModifiers[mCurrent].isFinished())
				mCurrent++;
		}
		return used;
	}

	public boolean isFinished() {
		return mCurrent == mModifiers.length;
	}

	public void reset() {
		mCurrent = 0;
		for (IEntityModifier modifier : mModifiers)
			modifier.reset();
	}
}
