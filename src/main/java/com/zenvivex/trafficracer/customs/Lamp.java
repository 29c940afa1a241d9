/*
 * Places a street lamp in the column for side 1 (x 50) or for any other side (x 365, mirrored). It
 * recycles the lamp the same way as the other roadside pieces, using GameScene.lampLY and lampRY
 * as the top of each column. Lamps are spaced by their height plus 200 px, so they stand farther
 * apart than houses or people.
 */
package com.zenvivex.trafficracer.customs;

import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.scenes.GameScene;

import org.anddev.andengine.entity.scene.Scene;

public class Lamp {
	private Scene scene;
	private MySprite lamp;
	private float pX;
	private float pY;
	private boolean detach = false;

	public Lamp(final int side) {

		if(side == 1){
			pX = 50;
		} else {
			pX = 430 - 65;
		}
		lamp = new MySprite(0, 0, Main.lampRegion.deepCopy()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Once below the visible area, move it back above the last one on its side
				if (Main.camera.getCenterY() + 400 < this
						.getY()) {
					detach = true;
					if(side == 1){
						lamp.setPosition(pX,
								GameScene.lampLY - lamp.getHeight());
						// Example: lampRY 800 and a 90 px lamp give y 710 and a new mark of 510.
						GameScene.lampLY -= lamp.getHeight() + 200;
					} else {
						lamp.setPosition(pX,
								GameScene.lampRY - lamp.getHeight());
						GameScene.lampRY -= lamp.getHeight() + 200;	
					}
					
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// z-index 100 puts lamps above cars and the player but below houses; addToScene sorts the
		// scene so this takes effect.
		lamp.setZIndex(100);
		if(side == 1){
			lamp.setPosition(pX,
					GameScene.lampLY - lamp.getHeight());

			GameScene.lampLY -= lamp.getHeight() + 200;
		} else {
			lamp.setPosition(pX,
					GameScene.lampRY - lamp.getHeight());

			GameScene.lampRY -= lamp.getHeight() + 200;
			lamp.setFlippedHorizontal(true);
		}
	}

	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(lamp);
		scene.sortChildren();
	}

	public boolean canDetach() {
		return detach;
	}

	public MySprite getlamp() {
		return lamp;
	}
}
