package com.pellebex.stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Stand-in API server (test scope): starts the shared server before the first test of a run, so the
 * app's base-URL setting points at it whichever test class runs first (surefire's "listener").
 */
public class SharedServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        ApiServer.shared();
    }
}
