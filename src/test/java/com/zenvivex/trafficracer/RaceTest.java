/*
 * Drives races through GameTest with touches, tilts and moved sprites, then measures the player's
 * car by stepping the looper and reads GameScene's static state, Main's score, stars and sounds,
 * and the HUD texts.
 */
package com.zenvivex.trafficracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.zenvivex.trafficracer.customs.MySprite;
import com.zenvivex.trafficracer.scenes.GameScene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

/** Jobs 2 and 8 to 13: the race, as the player drives it. */
public class RaceTest extends GameTest {

    private MySprite car() {
        return GameScene.player.player;
    }

    /** The car's speed down the screen in px/s (negative: up the road), over 30 frames. */
    private float speed() {
        // 480 ms is 30 frames of 16 ms; moving 144 px up the screen in that time gives -300 px/s.
        float y = car().getY();
        step(480);
        return (car().getY() - y) / 0.48f;
    }

    private Entity last(Entity parent, Object userData) {
        // Searches from the last child, so the most recently added entity with that user data is
        // found.
        for (int i = parent.getChildCount() - 1; i >= 0; i--)
            if (userData.equals(parent.getChild(i).getUserData()))
                return parent.getChild(i);
        return null;
    }

    private Text hudText(String prefix) {
        Scene hud = Main.camera.getHUD();
        for (int i = 0; i < hud.getChildCount(); i++)
            if (hud.getChild(i) instanceof Text && ((Text) hud.getChild(i)).getText().startsWith(prefix))
                return (Text) hud.getChild(i);
        return null;
    }

    private void stepUntilBoost(boolean boost) {
        // Gives up after 600 frames, about 9.6 s, and then fails on the assertion below.
        for (int i = 0; i < 600 && GameScene.player._boost != boost; i++)
            step(16);
        assertEquals(boost, GameScene.player._boost);
    }

    @Test
    public void playStartsARaceThatScoresOneASecond() throws InterruptedException {
        toRace();
        clearTraffic();
        assertEquals("Game", Main.sceneName);
        assertTrue(Main.sLoop.isPlaying());
        step(3100);
        assertEquals(3, Main.score);
        assertFalse(GameScene.isGameOver);
    }

    @Test
    public void tiltSteersAndTiltsTheCarUntilTheRoadEdgeCrashesIt() throws InterruptedException {
        toRace();
        clearTraffic();
        float x = car().getX();
        tilt(1);
        step(500);
        // A tilt of 1 for half a second moves the car about 55 px right, within 3, and leans it 3
        // degrees.
        assertEquals(x + 55, car().getX(), 3);
        assertEquals(3, car().getRotation(), 0.01);
        assertFalse(GameScene.isGameOver);
        tilt(-5);
        // A harder left tilt drives the car off the road's left side, to x 82 or less, which ends
        // the race.
        step(1000);
        assertTrue(GameScene.isGameOver);
        assertTrue(car().getX() <= 82);
    }

    @Test
    public void holdingSpeedsUpScoresThreeAndPlaysTheHighLoop() throws InterruptedException {
        Main.bHighEnd = true;
        toRace();
        clearTraffic();
        touch(MotionEvent.ACTION_DOWN, 240, 500);
        step(100);
        assertEquals(-450, speed(), 1);
        assertTrue(Main.sLoopHigh.isPlaying());
        assertFalse(Main.sLoop.isPlaying());
        assertTrue(find(activity.getEngine().getScene(), Main.flameRegion).isVisible());
        // From the touch, 100 + 480 + 2600 ms is about 3.2 s, and holding scores 3 a second, so
        // the score is 9.
        step(2600);
        assertEquals(9, Main.score);
        touch(MotionEvent.ACTION_UP, 240, 500);
        step(100);
        assertEquals(-300, speed(), 1);
        assertTrue(Main.sLoop.isPlaying());
        assertFalse(Main.sLoopHigh.isPlaying());
        assertFalse(find(activity.getEngine().getScene(), Main.flameRegion).isVisible());
    }

    @Test
    public void trafficMovesIsRecycledAboveTheTopCarAndACarAheadCrashes() throws InterruptedException {
        toRace();
        Sprite top = GameScene.lastEnemy.getEnemy();
        Sprite other = traffic(false).get(0) != top ? traffic(false).get(0) : traffic(false).get(1);
        clearTraffic();
        float y = top.getY();
        step(500);
        assertEquals(y - 130, top.getY(), 5);
        // Put 500 px below the camera's centre, this car is moved back above the top car within
        // one frame and becomes the new top car.
        other.setPosition(200, Main.camera.getCenterY() + 500);
        float topY = top.getY();
        step(16);
        assertSame(other, GameScene.lastEnemy.getEnemy());
        // The gap between its bottom edge and the top car lies between 75 and 165 px.
        assertTrue(other.getY() < topY - other.getHeight() - 75);
        assertTrue(other.getY() > topY - other.getHeight() - 165);
        carAhead();
        step(500);
        assertTrue(GameScene.isGameOver);
    }

    @Test
    public void fromLevelThreeCarsTurnBackAtTheRoadEdges() throws InterruptedException {
        toRace();
        clearTraffic();
        // Score 60 reaches level 3; each car then sits 70 px from a road edge and must move more
        // than 25 px back in during half a second.
        Main.score = 60;
        step(100);
        assertTrue(GameScene.level3);
        Sprite left = traffic(false).get(0), right = traffic(false).get(1);
        left.setPosition(70, left.getY());
        right.setPosition(480 - right.getWidth() - 70, right.getY());
        step(500);
        assertTrue(left.getX() > 70 + 25);
        assertTrue(right.getX() < 480 - right.getWidth() - 70 - 25);
    }

    @Test
    public void aStarSpawnsEveryTwoSecondsAndCountsOnceWhenDrivenThrough() throws InterruptedException {
        toRace();
        clearTraffic();
        Scene scene = activity.getEngine().getScene();
        step(2100);
        Entity star = last(scene, "star");
        assertTrue(star.getY() < car().getY() - 400);
        // Placed 100 px ahead, the star is driven through within the next second.
        star.setPosition(car().getX(), car().getY() - 100);
        step(1000);
        assertEquals(1, Main.stars);
        assertFalse(star.isVisible());
        assertTrue(Main.sStar.isPlaying());
        step(1000);
        // Still 1 a second later, so a star counts once; the HUD score adds 5 for it.
        assertEquals(1, Main.stars);
        assertEquals("Score: " + (Main.score + 5), hudText("Score").getText());
        assertFalse(star == last(scene, "star"));
    }

    @Test
    public void eachScoreThresholdStepsTheSpeedOnceAndShowsLevelUp() throws InterruptedException {
        toRace();
        clearTraffic();
        // Pairs of score and expected speed: each threshold 10, 30, 60, 100 and 150 steps the
        // speed once, so 29 keeps -380 and 30 gives -460.
        int[] scores = { 9, 10, 29, 30, 59, 60, 99, 100, 149, 150 };
        float[] speeds = { -300, -380, -380, -460, -460, -540, -540, -620, -620, -800 };
        for (int i = 0; i < scores.length; i++) {
            Main.score = scores[i];
            step(48);
            assertEquals("score " + scores[i], speeds[i], GameScene.velY, 0);
        }
        assertEquals(6, Main.lvl);
        assertTrue(GameScene.level5);
        assertEquals(-800, speed(), 1);
        assertTrue(hudText("Level Up!") != null);
        step(1400);
        assertNull(hudText("Level Up!"));
    }

    @Test
    public void fromLevelFourPadsFollowTheStars() throws InterruptedException {
        toRace();
        clearTraffic();
        Scene scene = activity.getEngine().getScene();
        float firstPadY = GameScene.padY;
        step(2100);
        // Below level 4 the pad position does not follow the star that spawned.
        assertEquals(firstPadY, GameScene.padY, 0);
        Main.score = 100;
        step(2000);
        assertTrue(GameScene.level4);
        // Score 100 reaches level 4: the pad goes 150 px above the latest star, so a star at y
        // -2000 gives padY -2150.
        assertEquals(last(scene, "star").getY() - 150, GameScene.padY, 0.01);
        assertEquals(GameScene.padY, last(scene, "pad").getY(), 0.01);
    }

    @Test
    public void drivingOverAPadBoostsTheCarForTwoSeconds() throws InterruptedException {
        toRace();
        clearTraffic();
        last(activity.getEngine().getScene(), "pad").setPosition(Main.camera.getCenterX() - 235, car().getY() - 500);
        stepUntilBoost(true);
        assertTrue(Main.sBoost.isPlaying());
        // A boost raises the speed from -300 to -450 px/s.
        assertEquals(-450, speed(), 1);
        // With the 480 ms measure, 1600 ms more puts the boost past two seconds, so it has ended.
        step(1600);
        assertFalse(GameScene.player._boost);
        assertEquals(-300, speed(), 1);
    }
}
