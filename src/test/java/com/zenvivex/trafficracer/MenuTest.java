/*
 * Reaches the menu through GameTest and taps its buttons by texture region, checking the scene
 * tree, Main's static flags and sounds, the banner view's visibility, and the activities started
 * for the Play Games screens.
 */
package com.zenvivex.trafficracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.games.GamesClient;

import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 3 to 7: the main menu's buttons and Back. */
public class MenuTest extends GameTest {

    private Scene menu() {
        return activity.getEngine().getScene();
    }

    /**
     * A frame is stepped first so pending main-looper work runs before the ad view's visibility is
     * read.
     */
    private int banner() {
        step(16);
        return activity.findViewById(R.id.adView).getVisibility();
    }

    @Test
    public void howToOpensOverTheMenuAndOkOrBackClosesIt() throws InterruptedException {
        toMenu();
        tap(Main.btnHowToRegion);
        assertNotNull(find(menu().getChildScene(), Main.howToRegion));
        // A tap in the screen's middle while the overlay is open must not start a race: the scene
        // name has to stay Menu.
        tap(240, 315);
        assertEquals("the menu's Play took the touch", "Menu", Main.sceneName);
        tap(Main.btnOkRegion);
        assertNull(menu().getChildScene());
        tap(Main.btnHowToRegion);
        // The first Back only closes the overlay and leaves the banner hidden; the second finishes
        // the activity.
        activity.onBackPressed();
        assertNull(menu().getChildScene());
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, banner());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leaderboardAndAchievementsSignInFirstThenOpenTheirScreens() throws InterruptedException {
        toMenu();
        ShadowActivity shadow = shadowOf(activity);
        assertFalse(Main.mHelper.isSignedIn());
        // Signed out, the first tap only signs in and starts no screen; once signed in, each
        // button starts its screen for result, with request codes 5001 and 159.
        tap(Main.btnAchievementsRegion);
        assertTrue(Main.mHelper.isSignedIn());
        assertNull(shadow.getNextStartedActivity());
        tap(Main.btnLeaderboardRegion);
        ShadowActivity.IntentForResult leaderboard = shadow.getNextStartedActivityForResult();
        assertEquals(5001, leaderboard.requestCode);
        assertEquals(activity.getString(R.string.leaderboard_id),
                leaderboard.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
        tap(Main.btnAchievementsRegion);
        ShadowActivity.IntentForResult achievements = shadow.getNextStartedActivityForResult();
        assertEquals(159, achievements.requestCode);
        assertEquals(GamesClient.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
    }

    @Test
    public void soundTogglesItsImageAndSilencesTheTapAndTheRace() throws InterruptedException {
        toMenu();
        // Pausing the tap sound first lets isPlaying show whether the toggle's own tap was played.
        Main.sTap.pause();
        tap(Main.btnSoundOnRegion);
        assertFalse(Main.soundOn);
        assertFalse(Main.sTap.isPlaying());
        assertFalse(find(menu(), Main.btnSoundOnRegion).isVisible());
        assertTrue(find(menu(), Main.btnSoundOffRegion).isVisible());
        tap(Main.btnSoundOnRegion);
        assertTrue(Main.soundOn);
        assertTrue(Main.sTap.isPlaying());
        assertTrue(find(menu(), Main.btnSoundOnRegion).isVisible());
        assertFalse(find(menu(), Main.btnSoundOffRegion).isVisible());
        // Sound goes off again before Play, so the race must start without its loop, and holding
        // the screen must not start the high loop.
        tap(Main.btnSoundOnRegion);
        tap(Main.btnPlayRegion);
        assertEquals("Game", Main.sceneName);
        assertFalse(Main.sLoop.isPlaying());
        touch(MotionEvent.ACTION_DOWN, 240, 500);
        assertFalse(Main.sLoopHigh.isPlaying());
    }

    @Test
    public void quitFinishesTheActivityAndHidesTheBanner() throws InterruptedException {
        toMenu();
        assertEquals(View.VISIBLE, banner());
        tap(Main.btnQuitRegion);
        assertTrue(activity.isFinishing());
        assertEquals(View.GONE, banner());
    }
}
