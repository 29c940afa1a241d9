/*
 * Builds the player's car and steers it each frame. Device tilt in Main.accX sets the sideways
 * speed and a matching rotation, and forward speed follows GameScene.velY. Holding the screen
 * (GameScene.tapped) or a boost adds 150 px/s, with flame sprites on high-end devices. An
 * invisible follower rectangle stays a fixed distance above the car and is the camera's chase
 * target, which keeps the car at the same screen height. Leaving the road, or an enemy collider
 * overlapping this car's collider, calls stop. stop freezes the car, shows an explosion and after
 * one second calls GameScene.showOver. addToScene must run before boost, stop or the flames, since
 * they use the stored scene.
 */
package com.zenvivex.trafficracer.customs;

import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.scenes.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;

public class Player {
	private Scene scene;
	public MySprite player;
	private Rectangle collider;
	private Rectangle follower;
	private PhysicsHandler carHandler;
	private MySprite flame;
	private MySprite flame2;
	private boolean flameShown = false;
	/**
	 * Set for two seconds by boost and read each frame together with GameScene.tapped.
	 */
	public boolean _boost = false;

	private boolean finished = false;

	public Player() {
		player = new MySprite(0, 0, Main.playerRegion) {
			// Last value seen of GameScene.velY, so the car's speed is reapplied only when that
			// value changes.
			private float velY = GameScene.velY;
			// True while the speed-up is in force, whether from a held screen or a boost; it lets
			// the code below act only when that state changes.
			private boolean tapped = false;

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Handle Left/Right movement
				if (carHandler != null && !finished) {
					// Sideways speed is 110 px/s per unit of tilt, and the sprite turns 3 degrees
					// per unit. For example, accX -2 gives 220 px/s to the left and -6 degrees.
					if (Main.accX >= 1) {
						carHandler.setVelocityX(Main.accX * 110);
						this.setRotation(Main.accX * 3);
					} else if (Main.accX < 1) {
						carHandler.setVelocityX(Main.accX * 110);
						this.setRotation(Main.accX * 3);
					} else {
						carHandler.setVelocityX(0);
						this.setRotation(0);
					}
				}

				// Check for X bounds
				if (!finished) {
					// Touching x 82, or reaching a right edge of 399, counts as a crash, just like
					// hitting a car.
					if (player.getX() + player.getWidth() >= 399
							|| player.getX() <= 82) {
						stop();
					}
				}

				// Check for value change
				if (velY != GameScene.velY) {
					// When the base speed changes during a speed-up, the boosted value is rebuilt
					// from the new speed, so the 150 px/s bonus is kept.
					velY = GameScene.velY;

					if (_boost) {
						carHandler.setVelocityY(velY - 150);
					}

					// Handle Player Tap Boost
					if (tapped) {
						carHandler.setVelocityY(velY - 150);
						if (!flameShown && Main.bHighEnd) {
							spawnFlame();
						}
					} else {
						carHandler.setVelocityY(velY);
						if (flameShown && Main.bHighEnd) {
							removeFlame();
						}
					}
				}
				// Switches on the first frame the screen is held or a boost starts, and back once
				// both have ended; velocity and flames change only at these transitions.
				if (!tapped) {
					if (GameScene.tapped || _boost) {
						carHandler.setVelocityY(velY - 150);

						if (!flameShown && Main.bHighEnd) {
							spawnFlame();
						}
						tapped = true;
					}
				} else {
					if (!GameScene.tapped && !_boost) {
						carHandler.setVelocityY(velY);

						if (flameShown && Main.bHighEnd) {
							removeFlame();
						}

						tapped = false;
					}
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Initialize at Center Screen near the Bottom
		player.setPosition(240 - player.getWidth() / 2,
				800 - player.getHeight() - 80);
		// z 50 draws the car over enemies (10) and under lamps, people and houses.
		player.setZIndex(50);
		// The collision box is 5 px inside the sprite on each side and is moved to the car every
		// frame; enemies test against it through getCollider.
		collider = new Rectangle(player.getX() + 5, player.getY() + 5,
				player.getWidth() - 10, player.getHeight() - 10) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				this.setPosition(player.getX() + 5, player.getY() + 5);

				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		collider.setVisible(false);

		// Car Physics
		carHandler = new PhysicsHandler(player);
		// stop unregisters this handler again, which is what halts the car.
		player.registerUpdateHandler(carHandler);

		// dist is chosen so the follower starts at y 399. For example, a 100 px tall car starts at
		// y 620, so dist is 221 and the follower stays 221 px above the car as it moves.
		float dist = player.getY() - 400 + 1;
		follower = new Rectangle(239,
				player.getY() - dist, 2, 2) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				this.setPosition(239,
						player.getY() - dist);
				Main.camera.updateChaseEntity();

				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		follower.setVisible(false);

		// Starts at the base speed; the speed-up logic later sets velY - 150.
		carHandler.setVelocityY(GameScene.velY);
	}

	/**
	 * Drives 150 px/s faster for 2 s, as when the screen is held; onManagedUpdate applies it.
	 */
	public void boost() {
		_boost = true;
		if (Main.soundOn) {
			Main.sBoost.play();
		}
		// The timer removes itself after 2 s and clears _boost; the car returns to the base speed
		// on the next frame unless the screen is still held.
		scene.registerUpdateHandler(new TimerHandler(2.0f, false,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						_boost = false;
					}
				}));
	}

	public void addToScene(Scene scene) {
		// The follower becomes the chase entity, so the camera tracks it rather than the tilting
		// car.
		this.scene = scene;
		scene.attachChild(player);
		scene.attachChild(follower);
		scene.attachChild(collider);
		Main.camera.setChaseEntity(follower);
		scene.sortChildren();
	}

	public void stop() {
		// finished turns off steering, the bounds check and the enemy collision tests, so stop
		// runs only once from those paths.
		finished = true;
		GameScene.isGameOver = true;
		player.unregisterUpdateHandler(carHandler);
		// The explosion is centred on the middle of the car's top edge.
		spawnExplosion(player.getX() + player.getWidth() / 2, player.getY(),
				scene);
		if (Main.soundOn) {
			Main.sBlast.play();
		}

		// Give Time to see the explosion
		scene.registerUpdateHandler(new TimerHandler(1.0f, false,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						GameScene.showOver();
					}
				}));
	}

	public Rectangle getCollider() {
		return collider;
	}

	public boolean isFinished() {
		return finished;
	}

	// //////////////////////
	// Player Explosion
	// //////////////////////

	private void spawnExplosion(float pX, float pY, Scene scene) {
		// Simple explosion effect
		MySprite bang = new MySprite(pX, pY, Main.bangRegion);
		// Centres the bang on the given point. It rocks 5 degrees each way over 0.5 s while
		// growing from nothing to full size in 0.4 s.
		bang.setPosition(pX - bang.getWidth() / 2, pY - bang.getHeight() / 2);
		bang.registerEntityModifier(new SequenceEntityModifier(
				new RotationModifier(0.15f, 0, 5), new RotationModifier(0.20f,
						5, -5), new RotationModifier(0.15f, -5, 0)));
		bang.registerEntityModifier(new ScaleModifier(0.4f, 0, 1));
		scene.attachChild(bang);
	}

	// //////////////////////
	// Player Flame Effect
	// //////////////////////

	private void spawnFlame() {
		if (Main.bHighEnd) {
			// The flame sprites are built and attached on the first call only; later calls just
			// show them again.
			if (flame == null) {
				// Each flame sits half the car's height plus 30 px below its y, a quarter of its
				// width to one side. It follows the car every frame at z 800.
				flame = new MySprite(player.getX() + 13 - player.getWidth() / 4,
						player.getY() + player.getHeight() / 2 + 30,
						Main.flameRegion) {
					@Override
					protected void onManagedUpdate(float pSecondsElapsed) {
						this.setPosition(player.getX() + 13 - player.getWidth()
								/ 4, player.getY() + player.getHeight() / 2
								+ 30);

						super.onManagedUpdate(pSecondsElapsed);
					}
				};
				flame.setVisible(true);
				flame.setZIndex(800);
				scene.attachChild(flame);
				flame2 = new MySprite(player.getX() + 13 + player.getWidth() / 4,
						player.getY() + player.getHeight() / 2 + 30,
						Main.flameRegion) {

					@Override
					protected void onManagedUpdate(float pSecondsElapsed) {
						this.setPosition(player.getX() + 13 + player.getWidth()
								/ 4, player.getY() + player.getHeight() / 2
								+ 30);
						super.onManagedUpdate(pSecondsElapsed);
					}
				};
				scene.attachChild(flame2);
				flame2.setVisible(true);
				flame2.setZIndex(800);
			} else {
				flame.setVisible(true);
				flame2.setVisible(true);
			}
		}
		flameShown = true;
	}

	private void removeFlame() {
		// Expects spawnFlame() to have run; callers come here only when flameShown is true.
		if (Main.bHighEnd) {
			flame.setVisible(false);
			flame2.setVisible(false);
			flameShown = false;
		}
	}

}
