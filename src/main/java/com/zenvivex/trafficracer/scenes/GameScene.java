/*
 * Runs one round of a vertical racing game through static methods that all share static state.
 * run() resets every counter and position. It then builds an AndEngine scene with road assets, the
 * player, twelve enemies, two repeating timers, a per-frame difficulty handler, a touch listener
 * and a HUD. back() and justPause() lay a pause overlay over the scene, and showOver() lays a
 * game-over overlay that saves the best total, submits it and unlocks achievements. load must run
 * before any game over, because handleAchievements reads its strings through the context it
 * stores.
 */
package com.zenvivex.trafficracer.scenes;

import android.content.Context;
import android.util.Log;

import com.zenvivex.trafficracer.GBaseGameActivity;
import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.R;
import com.zenvivex.trafficracer.customs.Enemy;
import com.zenvivex.trafficracer.customs.House;
import com.zenvivex.trafficracer.customs.Lamp;
import com.zenvivex.trafficracer.customs.MySprite;
import com.zenvivex.trafficracer.customs.Person;
import com.zenvivex.trafficracer.customs.Player;
import com.zenvivex.trafficracer.customs.Track;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;

import javax.microedition.khronos.opengles.GL10;

public class GameScene {

    /**
     * The two boost pads are built by CreatePad on its first call after each run and are only
     * moved after that; padObject1 being null is the signal that none exist in the current scene.
     */
    public static Sprite padObject1, padObject2;
    public static Player player;
    /**
     * Holds the enemy created when i == 11, the twelfth and highest one in the starting column.
     */
    public static Enemy lastEnemy;
    /**
     * Y position for the next enemy; run starts it at -400 and subtracts each enemy's height plus
     * a random gap, so enemies stack upward off screen.
     */
    public static float enemyY;
    /**
     * velY is the scroll speed, negative and stepped from -300 up to -800 by the update handler;
     * the Y trackers below are put back to these starting values on every run.
     */
    public static float velY, trackY = 800,
            houseLY = 800, houseRY = 800,
            personLY = 800, personRY = 800,
            lampLY = 800, lampRY = 800,
            padY = 800, starY = 250;
    /**
     * True between a touch down and the matching up; while true, the score timer adds 3 per second
     * instead of 1.
     */
    public static boolean tapped;
    public static long distanceGone;
    /**
     * Bounds for the random gap between enemies, starting at 80..160 and narrowed as the levels
     * rise.
     */
    public static int max, min;
    /**
     * Once true, both repeating timers unregister themselves and back() ignores pause toggles.
     */
    public static boolean isGameOver;
    /**
     * Each flag is set once, when the score crosses its threshold; level4 also lets the star timer
     * respawn the pads.
     */
    public static boolean level3, level4, level5;
    static Scene scene;
    private static GBaseGameActivity context;
    /**
     * Set to true by createPausedScene and cleared by back() on resume.
     */
    private static boolean isPaused;
    private static boolean level1, level2;
    private static Scene pausedScene;
    /**
     * Best total loaded from preferences in run and raised in createOverScene when beaten.
     */
    private static int bestNum;

    public static void load(GBaseGameActivity paramContext) {
        // Kept only for the getString calls in handleAchievements.
        context = paramContext;
    }

    public static Scene run() {
        scene = new Scene();
        // Each call builds a fresh scene, so restarting from the game-over overlay goes through
        // this same method.
        scene.setBackground(new SpriteBackground(new MySprite(0, 0, Main.bgRegion)));

        // -- Sceen Definition --
        Main.sceneName = "Game";
        // Starts the normal engine loop; the touch listener swaps it with the high loop.
        if (Main.soundOn)
            Main.sLoop.play();
        tapped = false;
        trackY = 800;
        houseLY = 800;
        houseRY = 800;
        personLY = 800;
        personRY = 800;
        lampLY = 800;
        lampRY = 800;
        starY = 250;
        enemyY = -400;
        // padY is overwritten by the CreatePad call below; padObject1 is nulled so that call
        // builds new pads in this scene instead of moving sprites attached to an old one.
        padY = 0;
        padObject1 = null;
        // Comment lists the later speeds, one per level in the update handler below.
        velY = -300; // -380, -460, -540, -620, -800
        distanceGone = 0;
        Main.stars=0;
        Main.score=0;

        min = 80;
        max = 160;
        level1 = false;
        level2 = false;
        level3 = false;
        level4 = false;
        level5 = false;

        isGameOver = false;
        isPaused = false;

        Main.settings = Main.context.getSharedPreferences("DataFile", Context.MODE_PRIVATE);
        // Falls back to 0 when no best total has been saved under "best" yet.
        bestNum = Main.settings.getInt("best", 0);

        // Places the first pads above the view, which spans centerY-400 to centerY+400 as the
        // overlay rectangles assume; with a centre of 400 the pads land between y=-250 and y=-160.
        CreatePad(Main.camera.getCenterY() - 400 - MathUtils.random(10, 100) - 150);

        // Every 2 seconds a star spawns at random x 82..378, 10..100 px above the top edge. From
        // level 4, the pads are moved 150 px above the star only when starY < padY - 800. For
        // example, with padY 100 and starY -750, -700 > -750 holds and the pads move to -900.
        scene.registerUpdateHandler(new TimerHandler(2, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if (!isGameOver) {
                    float starX = MathUtils.random(82, 378);
                    float starY = Main.camera.getCenterY() - 400 - MathUtils.random(10,100);
                    CreateStar(starX, starY);
                    if (level4)
                        if (padY - 800 > starY)
                            CreatePad(starY-150);
                } else {
                    // Stops spawning once the game is over, so the frozen scene gets no new stars.
                    scene.unregisterUpdateHandler(pTimerHandler);
                }

            }
        }));

        // -- Scene Assets --
        for (int i = 0; i < 10; i++) {
            Track track = new Track();
            track.addToScene(scene);
        }

        for (int i = 0; i < 10; i++) {
            House houseL = new House(1);
            houseL.addToScene(scene);
            House houseR = new House(2);
            houseR.addToScene(scene);
        }
        for (int i = 0; i < 5; i++) {
            Lamp lampL = new Lamp(1);
            lampL.addToScene(scene);
            Lamp lampR = new Lamp(2);
            lampR.addToScene(scene);
        }
        for (int i = 0; i < 50; i++) {
            Person personL = new Person(2);
            personL.addToScene(scene);
            Person personR = new Person(1);
            personR.addToScene(scene);
        }

        // -- Player --
        player = new Player();
        player.addToScene(scene);

        // -- Enemies, spaced by a random gap between min and max --
        for (int i = 0; i < 12; i++) {
            // Worked example: with a 100 px tall enemy and a random gap of 120, the first enemy
            // sits at -400 and the second at -620.
            Enemy enemy = new Enemy(enemyY, false, player);
            enemy.addToScene(scene);
            if (i == 11)
                lastEnemy = enemy;
            enemyY -= enemy.getEnemy().getHeight() + MathUtils.random(min, max);
        }

        // Score ticks every second, faster while tapped
        scene.registerUpdateHandler(new TimerHandler(1f, true,
                new ITimerCallback() {

                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        if (!isGameOver) {
                            if (!tapped)
                                Main.score++;
                            else
                                Main.score += 3;
                        } else {
                            scene.unregisterUpdateHandler(pTimerHandler);
                        }
                    }
                }));

        // -- Scene Touch Listner --
        scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {

            @Override
            public boolean onSceneTouchEvent(Scene pScene, TouchEvent event) {
                // Down switches to the high loop and up switches back. pause() runs even with
                // sound off, so only the loop matching the touch state can be playing.
                if (event.isActionDown()) {
                    tapped = true;
                    if (Main.soundOn)
                        Main.sLoopHigh.play();
                    Main.sLoop.pause();
                } else if (event.isActionUp()) {
                    tapped = false;
                    if (Main.soundOn)
                        Main.sLoop.play();
                    Main.sLoopHigh.pause();
                }
                // Returns false so the event is not consumed here.
                return false;
            }
        });

        // -- HUD --
        final HUD hud = new HUD();


        // Runs every frame. The if/else chain grants at most one new level per frame, so a score
        // that jumps past several thresholds sets them over consecutive frames, and score 35
        // reached at once gives level1, then level2 a frame later.
        scene.registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {

                if (Main.score >= 10 && !level1) {
                    level1 = true;
                    Main.lvl = 1;
                    max = 140;
                } else if (Main.score >= 30 && !level2) {
                    level2 = true;
                    Main.lvl = 2;
                    max = 120;
                } else if (Main.score >= 60 && !level3) {
                    level3 = true;
                    Main.lvl = 3;
                    max = 100;
                    min = 60;
                } else if (Main.score >= 100 && !level4) {
                    level4 = true;
                    Main.lvl = 4;
                    max = 95;
                    min = 50;
                } else if (Main.score >= 150 && !level5) {
                    level5 = true;
                    Main.lvl = 6;
                    min = 40;
                    max = 90;
                }

                // Each step runs only when velY still equals the previous level's exact value.
                // Speed therefore climbs one step per frame and "Level Up!" shows once per step;
                // the integer literals are exact in float, so the comparisons hold.
                if (level1 && velY == -300) {
                    velY = -380;
                    showLevelUp(hud);
                } else if (level2 && velY == -380) {
                    velY = -460;
                    showLevelUp(hud);
                } else if (level3 && velY == -460) {
                    velY = -540;
                    showLevelUp(hud);
                } else if (level4 && velY == -540) {
                    velY = -620;
                    showLevelUp(hud);
                } else if (level5 && velY == -620) {
                    velY = -800;
                    showLevelUp(hud);
                }
            }

            @Override
            public void reset() {
            }
        });

        // Register Touch Areas
        MySprite bg = new MySprite(0, 0, Main.titleBarRegion);
        hud.attachChild(bg);

        // A press darkens the button; a release that follows a press restores the colour and
        // toggles pause through back(). The down flag ignores releases whose press began
        // elsewhere.
        MySprite btnPause = new MySprite(0, 0, Main.btnPauseRegion) {
            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(0.7F, 0.7F, 0.7F);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1, 1, 1);
                    down = false;
                    if (Main.soundOn)
                        Main.sTap.play();

                    back();
                }

                return true;
            }
        };
        // Centres the button vertically on the title bar, shifted 6 px up.
        btnPause.setPosition(10, bg.getHeight() / 2 - btnPause.getHeight() / 2 - 6);
        hud.attachChild(btnPause);
        hud.registerTouchArea(btnPause);

        // Score Display
        ChangeableText scoreText = new ChangeableText(0, 0, Main.textFont, "Score: ", "Score: 0123456789".length()) {

            private int tmpScore = Main.score;

            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                // The shown total is score plus 5 per star, so score 12 with 3 stars shows 27. The
                // text and right-aligned position are rebuilt only when that total changes.
                int totalScore = Main.score + Main.stars * 5;
                if (tmpScore != totalScore) {
                    tmpScore = totalScore;
                    this.setText("Score: " + totalScore);
                    this.setPosition(480 - this.getWidth() - 10, bg.getHeight() / 2 - this.getHeight() / 2 - 6);
                }
                super.onManagedUpdate(pSecondsElapsed);
            }
        };
        scoreText.setText("Score: 0123456789");
        scoreText.setText("Score: " + Main.score);
        // Initial right alignment leaves 15 px at the 480 px edge; later updates in
        // onManagedUpdate use 10 px.
        scoreText.setPosition(480 - scoreText.getWidth() - 15, bg.getHeight() / 2 - scoreText.getHeight() / 2 - 6);
        hud.attachChild(scoreText);

        // -- Camera's HUD --
        Main.camera.setHUD(hud);

        // Register for Touch Events
        scene.setTouchAreaBindingEnabled(true);
        return scene;
    }

    public static void CreatePad(float y) {
        // The first call builds both pads at centreX-235 and centreX-70, scaled to 0.45. Later
        // calls only move the existing pair to the new y.
        if (GameScene.padObject1 == null) {
            padObject1 = new Sprite(Main.camera.getCenterX()-235, y, Main.padRegion) {
                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    // Boosts the player on overlap unless a boost is already running, so one pass
                    // triggers boost() once.
                    if (player.player.collidesWith(this) && !player._boost) {
                        player.boost();
                    }

                }
            };
            padObject1.setZIndex(1);
            padObject1.setScale(0.45F);
            padObject1.setUserData("pad");
            scene.attachChild(padObject1);

            padObject2 = new Sprite(Main.camera.getCenterX()-70, y, Main.padRegion) {
                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    if (player.player.collidesWith(this) && !player._boost) {
                        player.boost();
                    }
                }
            };
            padObject2.setZIndex(1);
            padObject2.setScale(0.45F);
            padObject2.setUserData("pad2");
            scene.attachChild(padObject2);

            // Re-sorts children so the pads' z-index 1 takes effect against the other entities.
            scene.sortChildren();
        } else {
            GameScene.padObject1.setPosition(Main.camera.getCenterX()-235, y);
            GameScene.padObject2.setPosition(Main.camera.getCenterX()-70, y);
        }
        // Records the pad row's y for the star timer's respawn check.
        padY = y;
    }

    public static void CreateStar(float starX, float starY) {
        // Each call adds a new star sprite. On first contact it counts one star, hides, and stops
        // updating, so it cannot be counted again.
        Sprite star = new Sprite(starX, starY, Main.starRegion) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                if (player.player.collidesWith(this)) {
                    if (Main.soundOn)
                        Main.sStar.play();
                    Main.stars++;
                    this.setVisible(false);
                    this.setIgnoreUpdate(true);
                }
            }
        };
        // Pulses the star by scaling 1 to 1.3 over one second, repeated.
        star.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1, 1, 1.3f)));
        // Z-index 12 keeps stars drawn above the pads' z-index 1.
        star.setZIndex(12);
        star.setUserData("star");
        Log.v("Jammy", "Star created: " + starX + "|" + starY + " camera at: "+Main.camera.getCenterY());
        scene.attachChild(star);
    }

    // -- Pause ~ Resume --
    public static void back() {
        // Toggles pause while the game is running. On resume, back() on the overlay removes it
        // from the game scene and the normal loop restarts.
        if (!isGameOver) {
            if (isPaused) {
                pausedScene.back();
                isPaused = false;
                if (Main.soundOn)
                    Main.sLoop.play();
            } else {
                pausedScene = createPausedScene();
                // The arguments keep the game scene drawn but stop its updates and touches, which
                // freezes play behind the overlay.
                scene.setChildScene(pausedScene, false, true, true);
            }
        }
    }

    public static void justPause() {
        // Opens the pause overlay directly, without the isGameOver and isPaused checks that back()
        // makes.
        pausedScene = createPausedScene();
        scene.setChildScene(pausedScene, false, true, true);
    }

    private static void showLevelUp(HUD hud) {
        final Text level = new Text(0, 0, Main.textFont, "Level Up!");
        // Additive blending makes the text brighten what lies beneath it.
        level.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        // Centred at (240, 400) in HUD coordinates. It grows from 0.5 to 2 over half a second
        // while fading from opaque to clear.
        level.setPosition(240 - level.getWidth() / 2, 400 - level.getHeight() / 2);
        level.setScale(0.5F);
        level.registerEntityModifier(new ScaleModifier(0.5f, 0.5f, 2f));
        level.registerEntityModifier(new AlphaModifier(.5f, 1, 0));
        hud.attachChild(level);
        // After 1.3 s the timer removes itself and queues the detach on the engine's update thread
        // instead of detaching inside the handler loop.
        scene.registerUpdateHandler(new TimerHandler(1.3f, false, new ITimerCallback() {

            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                scene.unregisterUpdateHandler(pTimerHandler);
                Main.context.runOnUpdateThread(new Runnable() {

                    @Override
                    public void run() {
                        level.detachSelf();
                    }
                });
            }
        }));
    }

    private static Scene createPausedScene() {
        final Scene hScene = new Scene();
        hScene.setBackgroundEnabled(false);
        // Shows the banner, then each ad or offer wall whose Main flag is on.
        Main.showAdmobBannder();
        if (Main.admobInterstitialEnabled)
            Main.showAdmobInterstitial();
        if (Main.mobilecoreEnabled)
            Main.showMobileCoreOfferWall();
        if (Main.startappEnabled)
            Main.showStartappAd();
        // The touch listener keeps at most one loop playing, so pausing whichever plays is enough.
        if (Main.sLoop.isPlaying())
            Main.sLoop.pause();
        else if (Main.sLoopHigh.isPlaying())
            Main.sLoopHigh.pause();
        // Covers the whole view with 60% black; its top is centreY-400, which keeps it aligned
        // wherever the camera has scrolled.
        Rectangle blurr = new Rectangle(0,
                Main.camera.getCenterY() - 400, 480, 800);
        blurr.setColor(0, 0, 0, 0.6f);
        hScene.attachChild(blurr);

        MySprite btnResume = new MySprite(0, 0, Main.btnResumeRegion) {
            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(0.7F, 0.7F, 0.7F);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1, 1, 1);
                    down = false;
                    if (Main.soundOn)
                        Main.sTap.play();

                    GameScene.back();
                }

                return true;
            }
        };
        // Centres the resume button horizontally with its bottom edge at the view's centre; the
        // menu button goes 10 px below it.
        btnResume.setPosition(240 - btnResume.getWidth() / 2, Main.camera.getCenterY()
                - btnResume.getHeight());
        hScene.attachChild(btnResume);
        hScene.registerTouchArea(btnResume);

        MySprite btnMenu = new MySprite(0, 0, Main.btnMenuRegion) {
            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(0.7F, 0.7F, 0.7F);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1, 1, 1);
                    down = false;
                    if (Main.soundOn)
                        Main.sTap.play();

                    // Replaces the whole game scene, so the overlay and its frozen state are
                    // discarded.
                    SceneManager.setScene(MenuScene.run());
                }
                return true;
            }
        };
        btnMenu.setPosition(240 - btnMenu.getWidth() / 2, btnResume.getY() + btnResume.getHeight() + 10);
        hScene.attachChild(btnMenu);
        hScene.registerTouchArea(btnMenu);

        isPaused = true;

        hScene.setTouchAreaBindingEnabled(true);

        return hScene;
    }

    // -- Game Over --
    public static void showOver() {
        // Opens the result overlay modally, in the same way as pause.
        scene.setChildScene(createOverScene(), false, true, true);
    }

    public static void handleAchievements() {
        // Tiers are nested, so a higher one is checked only after the lower passes. Score 45
        // unlocks the 10 and 30 badges; the thresholds are strict.
        if (Main.score > 10) {
            Main.mHelper.unlockAchievement(context.getString(R.string.achievement_score_10),
                    context);
            if (Main.score > 30) {
                Main.mHelper.unlockAchievement(context.getString(R.string.achievement_score_30),
                        context);
                if (Main.score > 50) {
                    Main.mHelper.unlockAchievement(context.getString(R.string.achievement_score_50),
                            context);
                    if (Main.score > 100) {
                        Main.mHelper.unlockAchievement(context.getString(R.string.achievement_score_100),
                                context);
                        if (Main.score > 200) {
                            Main.mHelper.unlockAchievement(context.getString(R.string.achievement_score_200),
                                    context);
                        }
                    }
                }
            }
        }
        // Level 4 unlocks the level_1 and level_3 badges.
        if (Main.lvl > 1) {
            Main.mHelper.unlockAchievement(context.getString(R.string.achievement_level_1),
                    context);
            if (Main.lvl > 3) {
                Main.mHelper.unlockAchievement(context.getString(R.string.achievement_level_3),
                        context);
                if (Main.lvl > 5) {
                    Main.mHelper.unlockAchievement(context.getString(R.string.achievement_level_5),
                            context);
                }
            }
        }
        // The 5-star tier uses >=, while the higher star tiers need strictly more than their
        // number.
        if (Main.stars >= 5) {
            Main.mHelper.unlockAchievement(context.getString(R.string.achievement_5_stars),
                    context);
            if (Main.stars > 20) {
                Main.mHelper.unlockAchievement(context.getString(R.string.achievement_20_stars),
                        context);
                if (Main.stars > 50) {
                    Main.mHelper.unlockAchievement(context.getString(R.string.achievement_50_stars),
                            context);
                    if (Main.stars > 100) {
                        Main.mHelper.unlockAchievement(context.getString(R.string.achievement_100_stars),
                                context);
                        if (Main.stars > 200) {
                            Main.mHelper.unlockAchievement(context.getString(R.string.achievement_200_stars),
                                    context);
                        }
                    }
                }
            }
        }
    }

    private static Scene createOverScene() {
        Main.showAdmobBannder();
        if (Main.admobInterstitialEnabled)
            Main.showAdmobInterstitial();
        if (Main.mobilecoreEnabled)
            Main.showMobileCoreOfferWall();
        if (Main.startappEnabled)
            Main.showStartappAd();
        // Built like the pause overlay but darker, at 80% black.
        Scene oScene = new Scene();
        oScene.setBackgroundEnabled(false);

        if (Main.sLoop.isPlaying())
            Main.sLoop.pause();
        else if (Main.sLoopHigh.isPlaying())
            Main.sLoopHigh.pause();

        Rectangle blurr = new Rectangle(0,
                Main.camera.getCenterY() - 400, 480, 800);
        blurr.setColor(0, 0, 0, 0.8f);

        oScene.attachChild(blurr);

        // -- Score Header Text --
        MySprite scoreTitle = new MySprite(0, 0, Main.titleScoreRegion);
        MySprite bestTitle = new MySprite(0, 0, Main.titleBestRegion);

        // Centres the score and best titles as one pair with a 60 px gap, 200 px above the view
        // centre.
        scoreTitle.setPosition(240 - (scoreTitle.getWidth() + bestTitle.getWidth() + 60) / 2, Main.camera.getCenterY() - 200);
        bestTitle.setPosition(scoreTitle.getX() + scoreTitle.getWidth() + 60, scoreTitle.getY());
        oScene.attachChild(scoreTitle);
        oScene.attachChild(bestTitle);
        // Same total as the HUD shows: score plus 5 per star.
        final int totalScore = Main.score + Main.stars * 5;
        final Text score = new Text(0, 0, Main.textFont, totalScore + "");
        score.setPosition(scoreTitle.getX() + (scoreTitle.getWidth()/2) - (score.getWidth()/2),
                scoreTitle.getY() + scoreTitle.getHeight() + 15);
        oScene.attachChild(score);

        // Saves only a new best and raises bestNum first, so the best label below shows the new
        // value.
        if (totalScore > bestNum) {
            bestNum = totalScore;
            Main.settings = Main.context.getSharedPreferences("DataFile", Context.MODE_PRIVATE);
            Main.editor = Main.settings.edit();
            Main.editor.putInt("best", totalScore);
            Main.editor.commit();
        }
        // Submits every finished round's total, whether or not it is a best.
        Main.mHelper.submitScore(totalScore, Main.context.getString(R.string.leaderboard_id), Main.context);
        handleAchievements();

        final Text best = new Text(0, 0, Main.textFont, bestNum + "");
        best.setPosition(bestTitle.getX() + (bestTitle.getWidth()/2) - (best.getWidth()/2),
                bestTitle.getY() + bestTitle.getHeight() + 15);
        oScene.attachChild(best);

        // -- Restart Button --

        MySprite btnRestart = new MySprite(0, 0, Main.btnRestartRegion) {
            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(0.7F, 0.7F, 0.7F);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1, 1, 1);
                    down = false;
                    if (Main.soundOn)
                        Main.sTap.play();
                    // Starts a fresh round; run() resets all the shared state.
                    SceneManager.setScene(GameScene.run());
                }

                return true;
            }
        };
        btnRestart.setPosition(240 - btnRestart.getWidth() / 2, score.getY() + score.getHeight() + 20);
        oScene.attachChild(btnRestart);
        oScene.registerTouchArea(btnRestart);

        // -- Menu Button --
        MySprite btnMenu = new MySprite(0, 0, Main.btnMenuRegion) {
            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(0.7F, 0.7F, 0.7F);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1, 1, 1);
                    down = false;
                    if (Main.soundOn)
                        Main.sTap.play();

                    SceneManager.setScene(MenuScene.run());
                }
                return true;
            }
        };
        // The menu button's top is placed 10 px above the restart button's bottom edge.
        btnMenu.setPosition(240 - btnMenu.getWidth() / 2, btnRestart.getY() + btnRestart.getHeight() - 10);
        oScene.attachChild(btnMenu);
        oScene.registerTouchArea(btnMenu);

        // -- Share Button --
        MySprite titleShare = new MySprite(0, 0, Main.titleShareRegion);
        final MySprite btnShare = new MySprite(0, 0, Main.btnShareRegion) {
            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (event.isActionDown()) {
                    this.setColor(0.7F, 0.7F, 0.7F);
                    down = true;
                } else if (down && event.isActionUp()) {
                    this.setColor(1, 1, 1);
                    down = false;
                    if (Main.soundOn)
                        Main.sTap.play();

                    // Shares the total captured when this overlay was built.
                    Main.shareIt("I just got a score of " + totalScore);
                }

                return true;
            }
        };
        // Centres the share title and button as a pair with a 15 px gap, 25 px below the menu
        // button.
        titleShare.setPosition(240 - (titleShare.getWidth() + btnShare.getWidth() + 15) / 2, btnMenu.getY() + btnMenu.getHeight() + 25);
        btnShare.setPosition(titleShare.getX() + titleShare.getWidth() + 15, titleShare.getY() - 2);
        oScene.attachChild(titleShare);
        oScene.attachChild(btnShare);

        oScene.registerTouchArea(btnShare);
        oScene.setTouchAreaBindingEnabled(true);

        return oScene;
    }
}
