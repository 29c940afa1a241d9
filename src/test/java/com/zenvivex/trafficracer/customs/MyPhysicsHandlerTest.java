/*
 * Feeds chosen frame lengths to a Rectangle's onUpdate and checks the x that MyPhysicsHandler
 * leaves.
 */
package com.zenvivex.trafficracer.customs;

import static org.junit.Assert.assertEquals;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.junit.Test;

/** Job 20: MyPhysicsHandler moves its entity in fixed steps and carries the rest over. */
public class MyPhysicsHandlerTest {

    @Test
    public void movesInWholeStepsAndCarriesTheRestOfAFrame() {
        Rectangle entity = new Rectangle(0, 0, 10, 10);
        // The positions fit four steps a second at 8 px/s: 0.625 s gives two steps, 4 px, with
        // 0.125 s left; one more 0.0625 s falls short of a step, and the next completes one,
        // adding 2 px.
        MyPhysicsHandler handler = new MyPhysicsHandler(entity, 4);
        handler.setVelocityX(8);
        entity.registerUpdateHandler(handler);
        entity.onUpdate(0.625f);
        assertEquals(4, entity.getX(), 0);
        entity.onUpdate(0.0625f);
        assertEquals(4, entity.getX(), 0);
        entity.onUpdate(0.0625f);
        assertEquals(6, entity.getX(), 0);
    }
}
