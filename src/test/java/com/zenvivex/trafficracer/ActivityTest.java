/*
 * Drives a launched Main through the GameTest helpers and checks what happens when the activity
 * pauses, resumes and stops: the player's car, the engine loop sound, and the ad and analytics
 * messages read back from Robolectric's ShadowLog by tag.
 */
package com.zenvivex.trafficracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvivex.trafficracer.scenes.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 17 to 19: the activity pausing and resuming, ads and analytics. */
public class ActivityTest extends GameTest {

    /**
     * Keeps only the messages of one tag, in logged order; asking for Ads also takes those tagged
     * Chartboost, so both ad networks' steps land in one ordered list.
     */
    private List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.tag.equals(tag) || tag.equals("Ads") && item.tag.equals("Chartboost"))
                messages.add(item.msg);
        return messages;
    }

    /**
     * The loop must stop on pause; the result tells whether resume started it again.
     */
    private boolean loopAfterPauseAndResume() {
        controller.pause();
        assertFalse(Main.sLoop.isPlaying());
        controller.resume();
        return Main.sLoop.isPlaying();
    }

    @Test
    public void theLoopResumesOnlyInARaceWithSound() throws InterruptedException {
        toRace();
        clearTraffic();
        controller.pause();
        float y = GameScene.player.player.getY();
        step(500);
        assertEquals(y, GameScene.player.player.getY(), 0);
        controller.resume();
        step(500);
        assertTrue(GameScene.player.player.getY() < y);
        assertTrue(Main.sLoop.isPlaying());
        Main.soundOn = false;
        assertFalse(loopAfterPauseAndResume());
        Main.soundOn = true;
        assertTrue(loopAfterPauseAndResume());
        // Back on a race opens the pause overlay, and its Menu button leaves the race, after which
        // resume must keep the loop silent.
        activity.onBackPressed();
        tap(Main.btnMenuRegion);
        assertFalse(loopAfterPauseAndResume());
    }

    @Test
    public void theBannerLoadsAndTheInterstitialTriesChartboostFirst() throws InterruptedException {
        toRace();
        assertTrue(logs("Ads").contains("banner requested"));
        // Cleared here so the list holds only what the pause from Back logs.
        ShadowLog.clear();
        activity.onBackPressed();
        step(16);
        assertEquals(List.of("interstitial asked for at Default", "interstitial shown",
                "interstitial requested for ca-app-pub-0000000000000000/0000000000"), logs("Ads"));
    }

    @Test
    public void analyticsHearsTheActivityStartAndStop() {
        // setup has already started the activity, so exactly one start is logged before the pause
        // and stop.
        assertEquals(List.of("activity start: Main"), logs("EasyTracker"));
        controller.pause().stop();
        assertEquals(List.of("activity start: Main", "activity stop: Main"), logs("EasyTracker"));
    }
}
