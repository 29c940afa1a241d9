/*
 * Builds the main menu as a static road backdrop of tracks, houses, lamps and people, with a
 * title, a column of buttons and a sound toggle. load must run first, because the button handlers
 * and back use the stored activity for UI-thread work and for finishing. Each run call resets
 * GameScene's shared starting values, rebuilds everything into the static scene, and makes the
 * camera follow a hidden rectangle. back checks the overlay flags in order and closes the first
 * one that is set; if none is set it may finish the activity. The how-to overlay is a child scene
 * built by createHowScene, which also sets isHowOn.
 */
package com.zenvivex.trafficracer.scenes;

import com.zenvivex.trafficracer.Main;
import com.zenvivex.trafficracer.R;
import com.zenvivex.trafficracer.customs.House;
import com.zenvivex.trafficracer.customs.Lamp;
import com.zenvivex.trafficracer.customs.MySprite;
import com.zenvivex.trafficracer.customs.Person;
import com.zenvivex.trafficracer.customs.Track;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class MenuScene {
    final int RC_RESOLVE = 5000;
    /**
     * Request code passed when the leaderboard screen is launched.
     */
    static final int RC_UNUSED = 5001;

    /**
     * The menu scene built by the latest run call; the how-to button attaches its overlay here.
     */
    private static Scene scene;

    /**
     * Rebuilt on every how-to press, so it always holds the overlay currently shown.
     */
    private static Scene howScene;
    private static Scene adScene;

    static LayoutGameActivity context;

    /**
     * back tests these flags in order: isHowOn first, then isAdOn. createHowScene sets isHowOn,
     * while run and back clear it.
     */
    private static boolean isHowOn, isAdOn;

    /**
     * A hidden 2x2 rectangle at 239,399, so its centre is 240,400: the middle of the 480x800
     * layout that every position in this class assumes.
     */
    private static Rectangle cameraPos;

    /**
     * Must be called before run or back, since both use the stored activity.
     */
    public static void load(LayoutGameActivity context) {
        MenuScene.context = context;
    }

    /**
     * Each call builds a new Scene and a new set of sprites, replacing the static scene reference.
     * The caller passes the returned scene to the scene manager.
     */
    public static Scene run() {
        Main.showAdmobBannder();
        if (Main.mobilecoreEnabled) {
            Main.showMobileCoreOfferWall();
        }
        if (Main.startappEnabled) {
            Main.showStartappAd();
        }
        scene = new Scene();

        scene.setBackground(new SpriteBackground(new MySprite(0, 0, Main.bgRegion)));
        Main.sceneName = "Menu";
        // The looping sound is paused, not stopped, while the menu is showing.
        if (Main.sLoop.isPlaying())
            Main.sLoop.pause();

        isHowOn = false;

        // Resets GameScene's shared starting Y values to 800, the bottom of the 800-high layout.
        // This happens before any backdrop entity below is created.
        GameScene.personRY = 800;
        GameScene.personLY = 800;

        GameScene.lampRY = 800;
        GameScene.lampLY = 800;

        GameScene.houseRY = 800;
        GameScene.houseLY = 800;

        GameScene.trackY = 800;

        // Adds 10 tracks, then 10 House(1)/House(2) pairs (20 houses), 5 Lamp pairs (10 lamps) and
        // 50 Person pairs (100 people).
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

        // Sets a new empty HUD so nothing left over from the previous scene is drawn over the
        // menu.
        Main.camera.setHUD(new HUD());

        MySprite title = new MySprite(0, 0, Main.titleMenuRegion);
        // Centres horizontally on x=240. For example, a 300-wide title gets x = 240 - 150 = 90.
        title.setPosition(240 - (title.getWidth() / 2), 100);
        title.setScale(1.3f);

        scene.attachChild(title);

        // Every button uses the same press pattern. Action down tints it to 0.7 grey and arms
        // down. Only an up that follows an armed down restores the colour and runs the action.
        // Returning true consumes every event.
        MySprite btnPlay = new MySprite(0, 0, Main.btnPlayRegion) {

            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {

                if (event.isActionDown()) {
                    setColor(0.7f, 0.7f, 0.7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    setColor(1, 1, 1);
                    down = false;

                    if (Main.soundOn)
                        Main.sTap.play();

                    // Builds the game scene and switches to it; this menu scene is no longer the
                    // one shown.
                    SceneManager.setScene(GameScene.run());
                }
                return true;

            }
        };
        btnPlay.setPosition(240 - (btnPlay.getWidth() / 2), 280);

        scene.attachChild(btnPlay);
        scene.registerTouchArea(btnPlay);

        MySprite btnHowTo = new MySprite(0, 0, Main.btnHowToRegion) {

            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {

                if (event.isActionDown()) {
                    setColor(0.7f, 0.7f, 0.7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    setColor(1, 1, 1);
                    down = false;

                    if (Main.soundOn)
                        Main.sTap.play();

                    Main.showAdmobBannder();
                    // Builds a fresh overlay on every press. The flags draw the menu underneath
                    // but block its updates and touches while the overlay is open.
                    howScene = createHowScene();
                    scene.setChildScene(howScene, false, true, true);
                }
                return true;

            }

        };
        // Buttons stack with no gap, each one at the previous button's Y plus its height. With
        // 80-high buttons: play at 280, how-to at 360, leaderboard at 440, achievements at 520,
        // quit at 600.
        btnHowTo.setPosition(240 - (btnHowTo.getWidth() / 2), btnPlay.getY() + btnPlay.getHeight());

        scene.attachChild(btnHowTo);
        scene.registerTouchArea(btnHowTo);

        MySprite btnLeaderboard = new MySprite(0, 0, Main.btnLeaderboardRegion){

            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(event.isActionDown()) {
                    setColor(0.7f, 0.7f, 0.7f);
                    down = true;
                }
                else if(down && event.isActionUp()) {
                    setColor(1, 1, 1);
                    down = false;

                    if (Main.soundOn)
                        Main.sTap.play();

                    // Starting an activity and the sign-in flow are posted to the activity's UI
                    // thread. If the user is not signed in, a tap only starts sign-in, so a second
                    // tap is needed to open the leaderboard.
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            if (Main.mHelper.isSignedIn()) {
                                context.startActivityForResult(Main.mHelper.getGamesClient().getLeaderboardIntent(context.getString(R.string.leaderboard_id)), RC_UNUSED);
                            }
                            else if (!Main.mHelper.isSignedIn()) {
                                // sign in
                                Main.mHelper.beginUserInitiatedSignIn(context);
                            }
                        }
                    });
                }
                return true;

            }
        };
        btnLeaderboard.setPosition((240-(btnLeaderboard.getWidth()/2)), (btnHowTo.getY()+btnHowTo.getHeight()));

        scene.attachChild(btnLeaderboard);
        scene.registerTouchArea(btnLeaderboard);

        MySprite btnAchievements = new MySprite(0, 0, Main.btnAchievementsRegion){

            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if(event.isActionDown()) {
                    setColor(0.7f, 0.7f, 0.7f);
                    down = true;
                }
                else if(down && event.isActionUp()) {
                    setColor(1, 1, 1);
                    down = false;

                    if (Main.soundOn)
                        Main.sTap.play();

                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            if (Main.mHelper.isSignedIn()) {
                                // Same signed-in check as the leaderboard button; the achievements
                                // screen is opened with request code 159.
                                context.startActivityForResult(Main.mHelper.getGamesClient().getAchievementsIntent(), 159);
                            }
                            else if (!Main.mHelper.isSignedIn()) {
                                // sign in
                                Main.mHelper.beginUserInitiatedSignIn(context);
                            }
                        }
                    });
                }
                return true;

            }
        };
        btnAchievements.setPosition((240-(btnAchievements.getWidth()/2)), (btnLeaderboard.getY()+btnLeaderboard.getHeight()));

        scene.attachChild(btnAchievements);
        scene.registerTouchArea(btnAchievements);

        MySprite btnQuit = new MySprite(0, 0, Main.btnQuitRegion) {

            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {

                if (event.isActionDown()) {
                    setColor(0.7f, 0.7f, 0.7f);
                    down = true;
                } else if (down && event.isActionUp()) {

                    setColor(1, 1, 1);
                    down = false;

                    if (Main.soundOn)
                        Main.sTap.play();

                    // While no overlay flag is set, this goes to the final branch of back, which
                    // may close the activity.
                    back();

                }
                return true;

            }
        };
        btnQuit.setPosition(240 - (btnQuit.getWidth() / 2), btnAchievements.getY() + btnAchievements.getHeight());

        scene.attachChild(btnQuit);
        scene.registerTouchArea(btnQuit);

        // Declared final so the sound-on handler can toggle its visibility. It is never registered
        // as a touch area.
        final MySprite btnSoundOff = new MySprite(0, 0, Main.btnSoundOffRegion);
        // Placed 80 right of centre and 70 above the bottom edge. A 60x60 sprite lands at x = 250,
        // y = 800 - 60 - 70 = 670.
        btnSoundOff.setPosition((240 - (btnSoundOff.getWidth() / 2)) + 80, 800 - btnSoundOff.getHeight() - 70);

        MySprite btnSoundOn = new MySprite(0, 0, Main.btnSoundOnRegion) {

            boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float x, float y) {

                if (event.isActionDown()) {
                    down = true;

                    setColor(0.7f, 0.7f, 0.7f);
                } else if (event.isActionUp() && down) {
                    down = false;
                    setColor(1, 1, 1);

                    // Flips Main.soundOn and swaps which of the two sprites is visible. Only this
                    // sprite is registered, so it receives the taps in both states.
                    if (Main.soundOn) {
                        Main.soundOn = false;
                        this.setVisible(false);
                        btnSoundOff.setVisible(true);
                    } else {
                        Main.soundOn = true;
                        this.setVisible(true);
                        btnSoundOff.setVisible(false);
                    }

                    // The tap sound plays only when the toggle has just turned sound on.
                    if (Main.soundOn)
                        Main.sTap.play();
                }
                return true;
            }
        };

        // Aligns the bottom-right corners of the two sprites, so sprites of different sizes still
        // share the same corner.
        btnSoundOn.setPosition(btnSoundOff.getX() + btnSoundOff.getWidth() - btnSoundOn.getWidth(), btnSoundOff.getY() + btnSoundOff.getHeight()
                - btnSoundOn.getHeight());

        // The starting state of the toggle follows the current Main.soundOn.
        if (Main.soundOn) {
            btnSoundOn.setVisible(true);
            btnSoundOff.setVisible(false);
        } else {
            btnSoundOn.setVisible(false);
            btnSoundOff.setVisible(true);
        }

        scene.attachChild(btnSoundOff);
        scene.attachChild(btnSoundOn);
        scene.registerTouchArea(btnSoundOn);

        cameraPos = new Rectangle(239, 399, 2, 2);
        cameraPos.setVisible(false);

        scene.attachChild(cameraPos);
        // Chasing the rectangle centred on 240,400 keeps the camera on the middle of the layout.
        Main.camera.setChaseEntity(cameraPos);
        // Binding sends later moves and the up event to the area that received the down. As a
        // result, a release outside a button still triggers its action.
        scene.setTouchAreaBindingEnabled(true);
        return scene;
    }

    /**
     * Hides the banner first in every case. Closing an overlay calls its back, which detaches it
     * from the menu scene.
     */
    public static void back() {
        Main.HideAdmobBannder();

        if (isHowOn) {
            howScene.back();
            isHowOn = false;
        } else if (isAdOn) {
            adScene.back();
            isAdOn = false;
        } else {
            // Finishes the activity only when Main.mobilecoreEnabled is false; otherwise nothing
            // else happens here.
            if (!Main.mobilecoreEnabled)
                context.finish();
        }
    }

    /**
     * Returns a new overlay that the caller attaches with setChildScene. The OK button closes it
     * through back.
     */
    private static Scene createHowScene() {
        final Scene hScene = new Scene();
        // With the overlay's background disabled, the menu stays visible behind the dimming
        // rectangle.
        hScene.setBackgroundEnabled(false);
        final Rectangle blurr = new Rectangle(0, 0, 480, 800);
        // A full-screen black layer at 0.8 alpha darkens the menu underneath.
        blurr.setColor(0, 0, 0, 0.8f);

        hScene.attachChild(blurr);

        MySprite bg = new MySprite(0, 0, Main.howToRegion);
        // Centres the instructions panel on 240,400.
        bg.setPosition((240 - (bg.getWidth() / 2)), (400 - (bg.getHeight() / 2)));

        hScene.attachChild(bg);

        MySprite btnOk = new MySprite(0, 0, Main.btnOkRegion) {

            private boolean down = false;

            @Override
            public boolean onAreaTouched(TouchEvent event, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {

                if (event.isActionDown()) {
                    setColor(0.7f, 0.7f, 0.7f);
                    down = true;
                } else if (down && event.isActionUp()) {
                    setColor(1, 1, 1);
                    down = false;

                    if (Main.soundOn)
                        Main.sTap.play();

                    back();

                }
                return true;

            }

        };
        // Places the OK button 10 pixels below the bottom of the panel.
        btnOk.setPosition((240 - (btnOk.getWidth() / 2)), (bg.getY() + bg.getHeight() + 10));

        hScene.attachChild(btnOk);
        hScene.registerTouchArea(btnOk);

        // Set during construction, so back sees the overlay as open once the caller attaches it.
        isHowOn = true;
        hScene.setTouchAreaBindingEnabled(true);
        return hScene;
    }

}
