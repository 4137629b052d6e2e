package com.pellebex.qmgirl.testing;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

/**
 * A request that a finished test left running may answer into that test's window while the next
 * test is being set up, before its Application exists; that window's layout then reaches
 * ImmersionBar's keyboard listener, which asks for the display of an Application that is not
 * there yet. Such a stale layout is skipped; every layout inside a test runs as written.
 */
@Implements(className = "com.gyf.immersionbar.FitsKeyboard")
public class ShadowFitsKeyboard {

    @RealObject
    private Object realKeyboard;

    @Implementation
    protected void onGlobalLayout() {
        if (RuntimeEnvironment.getApplication() != null) {
            Shadow.directlyOn(realKeyboard, "com.gyf.immersionbar.FitsKeyboard", "onGlobalLayout");
        }
    }
}
