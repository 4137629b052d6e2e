/*
 * Steps Robolectric's main looper by hand to check CountDownHandler's timing. The listener records
 * each tick's remaining milliseconds and a final "done", and each assertion reads that list after
 * a chosen amount of virtual time.
 */
package com.cybetix.moduleutils.utils.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cybetix.mvp.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The splash countdown ticks once a second with the time left and completes at zero; restarting
 * it drops the earlier countdown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CountDownHandlerTest {

    @Test
    public void ticksEverySecondToCompletion() {
        final List<String> ticks = new ArrayList<>();
        CountDownHandler handler = new CountDownHandler(new CountDownHandler.OnCountDownListener() {
            @Override
            public void onTimeUpdate(long millisLeft) {
                ticks.add(String.valueOf(millisLeft));
            }

            @Override
            public void onComplete() {
                ticks.add("done");
            }
        });
        // Five seconds gives an immediate tick of 5000, then 4000 after one second; at 1.5 s the
        // next tick is still half a second away.
        handler.sendCountDownMessage(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Restarting with 3 posts a tick of 3000 at once. The earlier countdown's tick, due in
        // half a second, must be dropped, or the lists below would hold extra entries.
        handler.sendCountDownMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[5000, 4000, 3000]", ticks.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("[5000, 4000, 3000, 2000, 1000]", ticks.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("[5000, 4000, 3000, 2000, 1000, done]", ticks.toString());
        // Five more seconds add nothing, so no message is left pending after completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(6, ticks.size());
    }
}
