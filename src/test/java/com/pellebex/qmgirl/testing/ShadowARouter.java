package com.pellebex.qmgirl.testing;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * ARouter keeps its routes and its Application in static fields, and each Robolectric test brings
 * a new Application. As a new process would, each ARouter.init starts ARouter afresh, so the
 * activities it opens start from the current test's Application.
 */
@Implements(ARouter.class)
public class ShadowARouter {

    @Implementation
    protected static void init(Application application) throws ClassNotFoundException {
        if (ReflectionHelpers.<Boolean>getStaticField(ARouter.class, "hasInit")) {
            ARouter.openDebug();
            ARouter.getInstance().destroy();
            ReflectionHelpers.setStaticField(ARouter.class.getClassLoader().loadClass(
                    "com.alibaba.android.arouter.launcher._ARouter"), "debuggable", false);
        }
        Shadow.directlyOn(ARouter.class, "init", ClassParameter.from(Application.class, application));
    }
}
