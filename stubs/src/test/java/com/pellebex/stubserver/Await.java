package com.pellebex.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Test helper (test scope): waits for the app's asynchronous network calls under Robolectric. OkHttp
 * runs on its own threads and posts results to the main looper, which Robolectric only runs when
 * told; this runs it until the condition holds.
 */
public final class Await {
    private Await() {
    }

    /** Runs the main looper's due tasks until done is true; fails after timeoutMs. */
    public static void until(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    public static void until(BooleanSupplier done) {
        until(done, 10_000);
    }
}
