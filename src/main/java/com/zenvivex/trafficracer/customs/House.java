package com.zenvivex.trafficracer.customs;

import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A roadside tree; each side keeps a column whose top is GameScene.houseLY or houseRY.
 */
public class House {
	private Scene scene;
	private MySprite track;
	private float pX;
	private float pY;
	private boolean detach = false;

	/**
	 * side 1 is the left edge at x -4; any other value is the right edge at 427, flipped.
	 */
	public House(final int side) {

		if (side == 1) {
			pX = -4;
		} else {
			pX = 480 - 53;
		}
		track = new MySprite(0, 0, Main.treeRegion.deepCopy()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Once below the visible area, move it back above the last one on its side
				if (Main.camera.getCenterY() + 400 < this
						.getY()) {
					detach = true;
					if (side == 1) {
						track.setPosition(pX, GameScene.houseLY
								- track.getHeight());
						// Raising the column top by height + 40 leaves a 40 px gap before the next
						// tree.
						GameScene.houseLY -= track.getHeight() + 40;
					} else {
						track.setPosition(pX, GameScene.houseRY
								- track.getHeight());
						GameScene.houseRY -= track.getHeight() + 40;
					}

				}

				super.onManagedUpdate(pSecondsElapsed);
			}

		};
		// Z 999 draws trees above cars, the player and lamps.
		track.setZIndex(999);
		if (side == 1) {
			track.setPosition(pX, GameScene.houseLY - track.getHeight());
			GameScene.houseLY -= track.getHeight() + 40;
		} else {
			track.setPosition(pX, GameScene.houseRY - track.getHeight());
			GameScene.houseRY -= track.getHeight() + 40;
			track.setFlippedHorizontal(true);
		}
	}

	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(track);
		scene.sortChildren();
	}

	public boolean canDetach() {
		return detach;
	}

	public MySprite getHouse() {
		return track;
	}
}
