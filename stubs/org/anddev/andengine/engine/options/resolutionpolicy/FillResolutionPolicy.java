/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/** The render surface fills the screen; Engine.onTouch stretches it onto the camera. */
public class FillResolutionPolicy {
}
