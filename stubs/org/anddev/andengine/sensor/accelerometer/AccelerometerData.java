/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float[] mValues;

	public AccelerometerData(float[] pValues) {
		mValues = pValues.clone();
	}

	public float getX() {
		return mValues[0];
	}
}
