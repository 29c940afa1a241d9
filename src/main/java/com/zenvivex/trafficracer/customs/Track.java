/*
 * Places one road strip and recycles it without end. Every strip keeps the same x and is spaced
 * along y by the shared GameScene.trackY mark, which each placement moves upward.
 */
package com.zenvivex.trafficracer.customs;

import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;

public class Track {
	private Scene scene;
	private MySprite track;
	private float pY;
	private boolean detach = false;

	public Track() {

		// Centered horizontally, above the last strip
		track = new MySprite(0, 0, Main.stripRegion) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Once below the visible area, move it back above the last strip
				if (Main.camera.getCenterY() + 400 < this
						.getY()) {
					// Recycling uses the same rule as the first placement, so a strip moved back
					// to the top keeps the 80 px spacing.
					detach = true;
					track.setPosition(240 - track.getWidth() / 2, GameScene.trackY
							- track.getHeight() - 100);
					GameScene.trackY -= track.getHeight() + 80;
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// The bottom of the strip sits 100 px above trackY, and the mark then rises by the strip's
		// height plus 80, so strips end up 80 px apart. With trackY 800 and a 200 px strip, the
		// first spans 500 to 700 and the mark becomes 520. The next strip then spans 220 to 420.
		track.setPosition(240 - track.getWidth() / 2, GameScene.trackY
				- track.getHeight() - 100);

		GameScene.trackY -= track.getHeight() + 80;
	}

	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(track);
	}

	public boolean canDetach() {
		return detach;
	}

	public MySprite getTrack() {
		return track;
	}
}
