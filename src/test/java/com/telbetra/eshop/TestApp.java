package com.telbetra.eshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telbetra.eshop.util.App;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's own App for the tests (robolectric.properties), with one step after each test: the
 * main looper runs its pending frames. Robolectric's reset between tests drops queued sync barriers
 * and restarts barrier tokens at 0, so a window left waiting for its traversal (a dialog shown in a
 * test's last step) would, when a later test dismisses it, remove another window's barrier.
 */
public class TestApp extends App implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
