/*
 * Base for the app tests: before each one it resets Main's static state, adds a fake accelerometer
 * and starts Main through Robolectric. Tests then advance the paused main looper with step, find
 * sprites in the engine's scene tree by texture region, tap them in camera units scaled to the
 * view, and send tilt events; toMenu and toRace chain these to reach the screens.
 */
package com.zenvivex.trafficracer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvivex.trafficracer.scenes.GameScene;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Launches Main as a player does and drives it: the looper's time, touches on the view, tilt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTest {
    protected ActivityController<Main> controller;
    protected Main activity;
    private SensorManager sensorManager;
    private Sensor accelerometer;

    @Before
    public void launch() {
        // Main's fields are static and outlive the previous test in the same process, so the
        // values tests rely on are set again before the activity starts.
        Main.sceneName = null;
        Main.soundOn = true;
        Main.accX = 0;
        // The sensor is added before setup so that it is already present when the activity starts.
        sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        controller = Robolectric.buildActivity(Main.class).setup();
        activity = controller.get();
    }

    protected void step(long millis) {
        // Runs all main-looper tasks due within the given time and moves the clock by that much;
        // nothing on the main thread advances otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Steps the engine until the splash gives way to the menu, waiting for the loader's thread. */
    protected void toMenu() throws InterruptedException {
        // The deadline is real time, so a load that never ends fails after 20 s instead of
        // hanging; each pass moves the engine one 16 ms frame and sleeps 2 ms of real time.
        long deadline = System.currentTimeMillis() + 20000;
        while (Main.sceneName != "Menu") {
            assertTrue("the menu did not show", System.currentTimeMillis() < deadline);
            step(16);
            Thread.sleep(2);
        }
    }

    protected void toRace() throws InterruptedException {
        toMenu();
        tap(Main.btnPlayRegion);
    }

    /** The cars and buses on the road, and with pads true the boost pads too. */
    protected List<Sprite> traffic(boolean pads) {
        // With pads false the last entry is null in place of the pad region, so pads are not
        // matched; only direct children of the current scene are searched.
        List<TextureRegion> cars = Arrays.asList(Main.enemy1Region, Main.enemy2Region, Main.enemy3Region,
                Main.enemy4Region, Main.bus1Region, Main.bus2Region, Main.bus3Region, Main.bus4Region,
                Main.bus5Region, Main.bus6Region, pads ? Main.padRegion : null);
        List<Sprite> traffic = new ArrayList<Sprite>();
        Scene scene = activity.getEngine().getScene();
        for (int i = 0; i < scene.getChildCount(); i++) {
            Entity child = scene.getChild(i);
            if (child instanceof Sprite && cars.contains(((Sprite) child).getTextureRegion()))
                traffic.add((Sprite) child);
        }
        return traffic;
    }

    /** Moves every car, bus and pad far up the road, out of the player's reach. */
    protected void clearTraffic() {
        for (Sprite car : traffic(true))
            car.setPosition(car.getX(), -1000000);
    }

    /** Puts the topmost car against the front of the player's car. */
    protected void carAhead() {
        Sprite car = GameScene.lastEnemy.getEnemy();
        // The car's bottom edge ends 20 px below the player's top: with the player at y 600 and a
        // car 100 high, the car goes to y 520 and reaches down to 620.
        car.setPosition(GameScene.player.player.getX(), GameScene.player.player.getY() - car.getHeight() + 20);
    }

    protected View view() {
        return activity.findViewById(R.id.xmllayoutexample_rendersurfaceview);
    }

    /** A touch at camera coordinates, sent to the render surface view in its pixels. */
    protected void touch(int action, float x, float y) {
        View view = view();
        long now = SystemClock.uptimeMillis();
        // Camera units scale to the view: on a 960 by 1600 px view, x 240 and y 500 become 480 and
        // 1000.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480, y * view.getHeight() / 800, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the middle of the shown sprite that draws this region, on the HUD or in a scene. */
    protected void tap(TextureRegion region) {
        // HUD sprites are looked for first; their centres are already screen positions, while a
        // scene sprite's centre is shifted by the camera's top-left corner so the tap lands where
        // the sprite is drawn.
        Shape hud = find(Main.camera.getHUD(), region);
        Shape shape = hud != null ? hud : find(activity.getEngine().getScene(), region);
        float[] center = shape.getSceneCenterCoordinates();
        if (hud != null)
            tap(center[0], center[1]);
        else
            tap(center[0] - Main.camera.getMinX(), center[1] - Main.camera.getMinY());
    }

    /**
     * Depth first, matching the region by identity and returning the first hit; a scene's child
     * scene, such as an open overlay, is searched after its own children.
     */
    protected static Shape find(Entity entity, TextureRegion region) {
        if (entity == null)
            return null;
        if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == region)
            return (Shape) entity;
        for (int i = 0; i < entity.getChildCount(); i++) {
            Shape found = find(entity.getChild(i), region);
            if (found != null)
                return found;
        }
        return entity instanceof Scene ? find(((Scene) entity).getChildScene(), region) : null;
    }

    protected void tilt(float x) {
        // x is the sideways tilt; y 0 and z 9.8 put gravity straight through the screen, as for a
        // phone lying flat.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] { x, 0, 9.8f })
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }
}
