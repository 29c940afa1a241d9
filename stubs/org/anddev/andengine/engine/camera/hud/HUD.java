/* Stand-in for AndEngine (GLES1), which no registry serves: only what this game calls, no GL. */
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/** A scene in camera coordinates, updated and touched by the camera. */
public class HUD extends Scene {
}
