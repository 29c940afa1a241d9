/*
 * Steps a freshly launched Main through the splash with the GameTest helpers, then inspects what
 * loading left in Main's static fields and in the log.
 */
package com.zenvivex.trafficracer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Log;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Job 1: the splash shows, then the menu once 1.5 s have passed and loading is done. */
public class LaunchTest extends GameTest {

    @Test
    public void splashThenMenu() throws InterruptedException {
        long start = SystemClock.uptimeMillis();
        System.out.println("scene: splash");
        assertNull(Main.sceneName);
        // 1400 ms is short of the 1.5 s minimum, so the splash must still be up.
        step(1400);
        assertNull("the menu came before 1.5 s", Main.sceneName);
        toMenu();
        System.out.println("scene: " + Main.sceneName);
        // uptimeMillis is Robolectric's clock, which only step moves.
        assertTrue(SystemClock.uptimeMillis() - start >= 1500);
        assertNotNull("loading finished", Main.textFont);
        assertEquals(18, Main.personList.size());
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertTrue(item.tag + ": " + item.msg, item.type < Log.ERROR);
    }
}
