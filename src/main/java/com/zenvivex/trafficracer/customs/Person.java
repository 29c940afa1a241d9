/*
 * Places a pedestrian with a randomly chosen texture in the column for side 1 (x 400) or for any
 * other side (x 50, mirrored). It recycles the pedestrian when it falls below the view, using
 * GameScene.personLY and personRY as each column's top and a 20 px gap.
 */
package com.zenvivex.trafficracer.customs;

import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.scenes.GameScene;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;

public class Person {
	private Scene scene;
	private MySprite person;
	private float pX;
	private float pY;
	private boolean detach = false;

	public Person(final int side) {

		if(side == 1){
			pX = 400;
		} else {
			pX = 50;
		}
		
		// nextInt(18) yields 0 to 17, so personList must hold at least 18 regions.
		person = new MySprite(0, 0, Main.personList.get(new Random().nextInt(18)).deepCopy()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Once below the visible area, move it back above the last one on its side
				if (Main.camera.getCenterY() + 400 < this
						.getY()) {
					detach = true;
					if(side == 1){
						person.setPosition(pX,
								GameScene.personLY - person.getHeight());
						// Example: personLY 800 and a 60 px figure give y 740 and a new mark of
						// 720.
						GameScene.personLY -= person.getHeight() + 20;
					} else {
						person.setPosition(pX,
								GameScene.personRY - person.getHeight());
						GameScene.personRY -= person.getHeight() + 20;	
					}
					
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		person.setZIndex(100);
		if(side == 1){
			person.setPosition(pX,
					GameScene.personLY - person.getHeight());

			GameScene.personLY -= person.getHeight() + 20;
		} else {
			person.setPosition(pX,
					GameScene.personRY - person.getHeight());

			GameScene.personRY -= person.getHeight() + 20;
			person.setFlippedHorizontal(true);
		}
	}

	/**
	 * Unlike the other roadside pieces, this does not sort the scene, so the z-index of 100
	 * applies only when the scene is next sorted.
	 */
	public void addToScene(Scene scene) {
		this.scene = scene;
		scene.attachChild(person);
	}

	public boolean canDetach() {
		return detach;
	}

	public MySprite getperson() {
		return person;
	}
}
