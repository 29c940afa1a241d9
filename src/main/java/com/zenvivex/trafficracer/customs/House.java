/*
 * Places a roadside house sprite in one of two columns and recycles it without end: side 1 puts it
 * at x -4, and any other value at x 427, drawn mirrored. GameScene.houseLY and houseRY hold the
 * current top of each column. Each placement puts the house just above that mark and then raises
 * the mark by the house's height plus a 40 px gap.
 */
package com.zenvivex.trafficracer.customs;

import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;

public class House {
	private Scene scene;
	private MySprite house;
	private float pX;
	private float pY;
	private boolean detach = false;

	public House(final int side) {

		if (side == 1) {
			pX = -4;
		} else {
			pX = 480 - 53;
		}
		house = new MySprite(0, 0, Main.treeRegion.deepCopy()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Once below the visible area, move it back above the last one on its side
				if (Main.camera.getCenterY() + 400 < this
						.getY()) {
					detach = true;
					if (side == 1) {
						house.setPosition(pX, GameScene.houseLY
								- house.getHeight());
						// Example: houseLY 800 and a height of 150 place the house at y 650 and
						// leave the mark at 610.
						GameScene.houseLY -= house.getHeight() + 40;
					} else {
						house.setPosition(pX, GameScene.houseRY
								- house.getHeight());
						GameScene.houseRY -= house.getHeight() + 40;
					}

				}

				super.onManagedUpdate(pSecondsElapsed);
			}

		};
		// This is the highest z-index among the sprites here, so houses draw over lamps, people,
		// cars and flames once the scene is sorted.
		house.setZIndex(999);
		if (side == 1) {
			house.setPosition(pX, GameScene.houseLY - house.getHeight());
			GameScene.houseLY -= house.getHeight() + 40;
		} else {
			house.setPosition(pX, GameScene.houseRY - house.getHeight());
			GameScene.houseRY -= house.getHeight() + 40;
			house.setFlippedHorizontal(true);
		}
	}

	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(house);
		scene.sortChildren();
	}

	public boolean canDetach() {
		return detach;
	}

	public MySprite getHouse() {
		return house;
	}
}
