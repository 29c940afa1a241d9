/*
 * Runs the engine's physics update in fixed time steps instead of once per frame with the frame's
 * delta, and carries leftover time to the next frame.
 */
package com.zenvivex.trafficracer.customs;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.IEntity;

public class MyPhysicsHandler extends PhysicsHandler {

	private final float mStepLength;
	private float mSecondsElapsedAccumulator;
	
	public MyPhysicsHandler(final IEntity pEntity, int pStepsPerSecond) {
		super(pEntity);
		mStepLength = 1.0f / pStepsPerSecond;
	}

	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		mSecondsElapsedAccumulator += pSecondsElapsed;
		// Example at 30 steps per second: a 0.05 s frame runs one 0.0333 s step and keeps 0.0167
		// s, so the next 0.05 s frame runs two steps. With pStepsPerSecond 0 the step length is
		// float infinity and no step ever runs.
		while(mSecondsElapsedAccumulator >= mStepLength) {
			super.onUpdate(mStepLength, pEntity);
			mSecondsElapsedAccumulator -= mStepLength;
		}
	}
	
}
