package com.example.zzproduct.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Robolectric's default looper mode is PAUSED: work that a background thread (RxJava io(), OkHttp,
 * Glide) posts to the main looper runs only when the test thread idles the main looper. So: idle,
 * check, sleep a little in REAL time (Thread.sleep, not SystemClock.sleep, which only moves the
 * fake clock), repeat until the condition holds or the timeout passes.
 */
public final class Looping {
    private Looping() {}

    public static void idleMainUntil(String what, BooleanSupplier done, Duration timeout) {
        long deadline = System.nanoTime() + timeout.toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out after " + timeout + " waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
