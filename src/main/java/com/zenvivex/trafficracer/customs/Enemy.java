/*
 * Spawns one oncoming car or bus and runs its per-frame behaviour. The sprite drives up the screen
 * at a fixed 260 px/s. Once it is more than 400 px below the camera centre, it is recycled to a
 * random lane above GameScene.lastEnemy, so the enemies form a chain with each one placed relative
 * to the previous one. An invisible inset rectangle follows the sprite and calls Player.stop when
 * it overlaps the player's collider. From GameScene.level3 on, each enemy may once pick a sideways
 * drift that bounces between the road edges, and level4 raises that chance for enemies that have
 * not yet rolled. addToScene must be called after construction, and it also attaches any
 * headlights.
 */
package com.zenvivex.trafficracer.customs;

import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.scenes.GameScene;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Enemy {
    private Scene scene;

    private boolean showHeadlights = false;

    private boolean isMoving = false;
    private boolean finished = false;

    /**
     * randRange is the upper bound of the sideways roll: the car moves when random(1, randRange)
     * returns 2, so the odds are 1 in 3 by default and 1 in 2 once level4 sets it to 2.
     */
    private boolean randomizePlus = false;
    private int randRange = 3;

    // Sprites
    private MySprite enemy;
    private MySprite light;
    private MySprite light2;
    private boolean collided = false;
    private Rectangle collider;

    // Car Handler
    private PhysicsHandler carHandler;
    /**
     * Set once the sprite has been recycled at least once; nothing here clears it.
     */
    private boolean detach = false;

    public Enemy(final float pY, final boolean gap, final Player player) {
        // The x passed here is overwritten right after construction, once the sprite's width can
        // be read.
        enemy = new MySprite(MathUtils.random(82, 350), pY, getRandomType()) {

            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // The sprite is moved to 80 to 160 px above the current last enemy and becomes the
                // new last enemy, so recycled cars stack upward in order. Example: a last enemy at
                // y 1000 and this car 120 px tall give a new y between 720 and 800.
                if (Main.camera.getCenterY() + 400 < this.getY()) {
                    detach = true;
                    enemy.setPosition(MathUtils.random(82, 480 - enemy.getWidth() - 82), GameScene.lastEnemy.getY() - enemy.getHeight() - MathUtils.random(80, 160));
                    GameScene.lastEnemy = Enemy.this;
                }

                // This runs before the level3 roll in the same frame, so an enemy that has not
                // rolled yet already uses the 1-in-2 odds.
                if (GameScene.level4) {
                    if (!randomizePlus) {
                        randomizePlus = true;
                        randRange = 2;
                    }
                }

                if (GameScene.level3) {
                    // isMoving is set whether or not the roll succeeds, so each enemy rolls only
                    // once, and a failed roll leaves it driving straight.
                    if (!isMoving) {
                        isMoving = true;
                        if (MathUtils.random(1, randRange) == 2) {
                            if (MathUtils.random(1, 2) == 1) {
                                carHandler.setVelocityX(-MathUtils.random(60, 90));
                            } else {
                                carHandler.setVelocityX(MathUtils.random(60, 90));
                            }
                        }
                    }
                }

                // The car bounces off the road edges: at x 81 or less it heads right, and at the
                // mirrored right limit it heads left, each time with a fresh speed of 60 to 90
                // px/s.
                if (isMoving && this.getX() <= 81) {
                    carHandler.setVelocityX(MathUtils.random(60, 90));
                } else if (isMoving && this.getX() >= 480 - enemy.getWidth() - 81) {
                    carHandler.setVelocityX(-MathUtils.random(60, 90));
                }
                super.onManagedUpdate(pSecondsElapsed);
            }
        };
        // The lane range leaves 82 px on each side, just inside the bounce limits. For example, a
        // 60 px wide car gets an x from 82 to 338.
        enemy.setPosition(MathUtils.random(82, 480 - enemy.getWidth() - 82), enemy.getY());
        enemy.setZIndex(10);
        // The collision box is 4 px smaller than the sprite on every side, so grazing corners
        // don't count. It is moved to the sprite every frame and stops testing once the player is
        // finished.
        collider = new Rectangle(enemy.getX() + 4, enemy.getY() + 4, enemy.getWidth() - 8, enemy.getHeight() - 8) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                this.setPosition(enemy.getX() + 4, enemy.getY() + 4);

                // Check for Collision
                if (!collided && !player.isFinished()) {
                    if (this.collidesWith(player.getCollider())) {
                        player.stop();
                    }
                }

                super.onManagedUpdate(pSecondsElapsed);
            }
        };
        collider.setVisible(false);

        // Car Physics
        carHandler = new PhysicsHandler(enemy);
        enemy.registerUpdateHandler(carHandler);
        // A negative y velocity moves the car up the screen at a constant 260 px/s; only the x
        // velocity changes later.
        carHandler.setVelocityY(-260);

    }

    /**
     * Headlights need this.scene, so they are spawned only after it is stored. sortChildren then
     * applies the z-indices (car 10, lights 50).
     */
    public void addToScene(Scene scene) {
        this.scene = scene;
        scene.attachChild(enemy);
        scene.attachChild(collider);
        if (showHeadlights) {
            spawnLight();
        }
        scene.sortChildren();
    }

    public boolean canDetach() {
        return detach;
    }

    /**
     * Picks one of five types with equal odds: four cars, or a bus from getBusType when the roll
     * is 5. Headlights get a separate 1 in 5 roll and are cleared for buses, so only cars can have
     * them. This is called while the sprite is being built, after the field initialisers have run.
     */
    private TextureRegion getRandomType() {
        int rand1 = MathUtils.random(1, 5);
        TextureRegion car;
        if (MathUtils.random(1, 5) == 3) {
            showHeadlights = true;
        }
        switch (rand1) {
            case 1:
                car = Main.enemy1Region;
                break;
            case 2:
                car = Main.enemy2Region;
                break;
            case 3:
                car = Main.enemy3Region;
                break;
            case 4:
                car = Main.enemy4Region;
                break;
            case 5:
                car = getBusType();
                showHeadlights = false;
                break;
            default:
                car = getBusType();
                showHeadlights = false;
                break;
        }
        return car;
    }

    private TextureRegion getBusType() {
        TextureRegion bus;
        // random(1, 6) covers 1 to 6, so the default case is reached only for 6.
        switch (MathUtils.random(1, 6)) {
            case 1:
                bus = Main.bus1Region;
                break;
            case 2:
                bus = Main.bus2Region;
                break;
            case 3:
                bus = Main.bus3Region;
                break;
            case 4:
                bus = Main.bus4Region;
                break;
            case 5:
                bus = Main.bus5Region;
                break;
            default:
                bus = Main.bus6Region;
                break;
        }
        return bus;
    }

    public float getY() {
        return enemy.getY();
    }

    public MySprite getEnemy() {
        return enemy;
    }

    public Rectangle getCollider() {
        return collider;
    }

    /**
     * Runs only on high-end devices. Each light is re-placed every frame from the car's current x,
     * a quarter of its width to the left or right, so it follows sideways drift too.
     */
    private void spawnLight() {
        if (Main.bHighEnd) {
            light = new MySprite(
                    enemy.getX() + 5 - enemy.getWidth() / 4,
                    enemy.getY() + enemy.getHeight() / 2 - 10,
                    Main.lightRegion) {
                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    this.setPosition(enemy.getX() + 5 - enemy.getWidth() / 4,
                            enemy.getY() - enemy.getHeight() / 2 - 10);

                    super.onManagedUpdate(pSecondsElapsed);
                }
            };
            light.setZIndex(50);
            scene.attachChild(light);
            light2 = new MySprite(
                    enemy.getX() + 7 + enemy.getWidth() / 4, enemy.getY() + enemy.getHeight() / 2 - 10, Main.lightRegion) {
                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    this.setPosition(enemy.getX() + 7 + enemy.getWidth() / 4,
                            enemy.getY() - enemy.getHeight() / 2 - 10);

                    super.onManagedUpdate(pSecondsElapsed);
                }
            };
            light2.setZIndex(50);
            scene.attachChild(light2);
        }
    }
}
