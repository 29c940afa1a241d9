/*
 * Uses the GameTest helpers to pause races, crash the player into a car and read back the
 * game-over overlay, the best score stored in the DataFile preferences, and the score and
 * achievement messages logged to ShadowLog.
 */
package com.zenvivex.trafficracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.zenvivex.trafficracer.scenes.GameScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 14 to 16: pause, crash and game over, and the game-over buttons. */
public class PauseAndGameOverTest extends GameTest {

    private float carY() {
        return GameScene.player.player.getY();
    }

    /**
     * True when half a second of stepping leaves the player's car where it was.
     */
    private boolean frozen() {
        float y = carY();
        step(500);
        return y == carY();
    }

    private boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.equals(message))
                return true;
        return false;
    }

    private SharedPreferences data() {
        return activity.getSharedPreferences("DataFile", Context.MODE_PRIVATE);
    }

    /**
     * 1600 ms covers the crash and the wait before the overlay opens, which the crash test below
     * expects after 500 ms and by 1100 ms.
     */
    private void crashAndWait() {
        carAhead();
        step(1600);
        assertTrue(GameScene.isGameOver);
    }

    /** The texts the game-over overlay shows: the total, then the best. */
    private List<String> overTexts() {
        // The overlay is the race scene's child scene; its Text children are read in their order
        // there.
        Scene over = activity.getEngine().getScene().getChildScene();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < over.getChildCount(); i++)
            if (over.getChild(i) instanceof Text)
                texts.add(((Text) over.getChild(i)).getText());
        return texts;
    }

    @Test
    public void pauseFreezesTheRaceAndResumeOrBackContinuesIt() throws InterruptedException {
        toRace();
        clearTraffic();
        View banner = activity.findViewById(R.id.adView);
        // The banner is hidden and the log cleared first, so a visible banner and the interstitial
        // message can only come from the pause.
        banner.setVisibility(View.GONE);
        ShadowLog.clear();
        tap(Main.btnPauseRegion);
        step(16);
        int score = Main.score;
        assertTrue(frozen());
        step(1000);
        assertEquals(score, Main.score);
        assertFalse(Main.sLoop.isPlaying());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(logged("interstitial shown"));
        tap(Main.btnResumeRegion);
        assertFalse(frozen());
        assertTrue(Main.sLoop.isPlaying());
        // Back pauses a running race and resumes a paused one.
        activity.onBackPressed();
        assertTrue(frozen());
        activity.onBackPressed();
        assertFalse(frozen());
    }

    @Test
    public void menuFromPauseThenANewRacePausesAtTheFirstPress() throws InterruptedException {
        toRace();
        clearTraffic();
        activity.onBackPressed();
        tap(Main.btnMenuRegion);
        assertEquals("Menu", Main.sceneName);
        tap(Main.btnPlayRegion);
        // Traffic is cleared again because the new race places its own cars.
        clearTraffic();
        assertFalse(frozen());
        tap(Main.btnPauseRegion);
        assertTrue(frozen());
    }

    @Test
    public void aCrashExplodesThenGameOverShowsTheTotalStoresTheBestAndSubmitsIt() throws InterruptedException {
        toRace();
        clearTraffic();
        // Each star adds 5 to the total: with score 3 and 2 stars, the overlay shows 13 as total
        // and, as no best was stored, 13 as best too.
        Main.stars = 2;
        carAhead();
        step(500);
        // At 500 ms the crash has happened and the explosion is shown, but the game-over overlay
        // is not open yet.
        assertTrue(GameScene.isGameOver);
        assertTrue(Main.sBlast.isPlaying());
        assertNotNull(find(activity.getEngine().getScene(), Main.bangRegion));
        assertNull(activity.getEngine().getScene().getChildScene());
        step(600);
        String total = String.valueOf(Main.score + 10);
        assertEquals(Arrays.asList(total, total), overTexts());
        assertEquals(total, String.valueOf(data().getInt("best", 0)));
        assertTrue(logged("score " + total + " submitted to " + activity.getString(R.string.leaderboard_id)));
        assertFalse(Main.sLoop.isPlaying());
    }

    @Test
    public void aLowerTotalLeavesTheBest() throws InterruptedException {
        // A stored best of 500 is above any total reached here, so it must stay; with no stars the
        // total equals the score.
        data().edit().putInt("best", 500).commit();
        toRace();
        clearTraffic();
        crashAndWait();
        assertEquals(Arrays.asList(String.valueOf(Main.score), "500"), overTexts());
        assertEquals(500, data().getInt("best", 0));
    }

    @Test
    public void achievementsUnlockByStrictTiers() throws InterruptedException {
        toMenu();
        // Each row is score, level, stars and the expected achievement id endings in unlock order.
        // Tiers are strict: score 30 unlocks score_10 but not score_30, level 4 unlocks up to
        // level_3, and score 10, level 1 with 4 stars unlocks none.
        String[][] cases = {
                { "30", "4", "21", "achievement_score_10 achievement_level_1 achievement_level_3 achievement_5_stars achievement_20_stars" },
                { "201", "6", "201", "achievement_score_10 achievement_score_30 achievement_score_50 achievement_score_100"
                        + " achievement_score_200 achievement_level_1 achievement_level_3 achievement_level_5 achievement_5_stars"
                        + " achievement_20_stars achievement_50_stars achievement_100_stars achievement_200_stars" },
                { "10", "1", "4", "" } };
        for (String[] c : cases) {
            Main.score = Integer.parseInt(c[0]);
            Main.lvl = Integer.parseInt(c[1]);
            Main.stars = Integer.parseInt(c[2]);
            ShadowLog.clear();
            GameScene.handleAchievements();
            List<String> unlocked = new ArrayList<String>();
            for (ShadowLog.LogItem item : ShadowLog.getLogs())
                unlocked.add(item.msg.replace("achievement unlocked: CgkI", ""));
            assertEquals(c[0], c[3], String.join(" ", unlocked));
        }
    }

    @Test
    public void gameOverSharesIgnoresBackRestartsAndGoesToTheMenu() throws InterruptedException {
        toRace();
        clearTraffic();
        // One star makes the shared total the score plus 5.
        Main.stars = 1;
        crashAndWait();
        int total = Main.score + 5;
        tap(Main.btnShareRegion);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just got a score of " + total + " "));
        // Back is ignored on game over: 100 ms later the Restart button is still on screen.
        activity.onBackPressed();
        step(100);
        assertNotNull(find(activity.getEngine().getScene(), Main.btnRestartRegion));
        tap(Main.btnRestartRegion);
        assertEquals("Game", Main.sceneName);
        // Restart must reset the race: no score or stars, speed back to -300, and no level or
        // game-over flag left from the run before.
        assertEquals(0, Main.score);
        assertEquals(0, Main.stars);
        assertEquals(-300, GameScene.velY, 0);
        assertFalse(GameScene.isGameOver || GameScene.level3 || GameScene.level4 || GameScene.level5);
        clearTraffic();
        assertFalse(frozen());
        crashAndWait();
        tap(Main.btnMenuRegion);
        assertEquals("Menu", Main.sceneName);
    }
}
