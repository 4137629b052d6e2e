package com.pellebex.moduleauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellebex.stubserver.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * Test helper of the login module: typing, the SMS code the stand-in server sent, ARouter
 * navigation and its reset.
 */
public final class AuthTests {
    private AuthTests() {
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The last code the server sent to that mobile. */
    public static String smsCode(String mobile) {
        List<Map<String, Object>> codes = ApiServer.shared().state().where("codes", "mobile", mobile);
        return String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    /** A server account that has a bound mobile. */
    public static Map<String, Object> userWithMobile(String name, String mobile) {
        Map<String, Object> u = ApiServer.shared().state().createUser(name, "secret");
        u.put("mobilePhone", mobile);
        return u;
    }

    /**
     * Navigation to path was asked for: the next screen the app started is the class ARouter routes
     * there; its Intent.
     */
    public static Intent navigated(String path) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no navigation to " + path, started);
        Postcard card = ARouter.getInstance().build(path);
        LogisticsCenter.completion(card);
        assertEquals(card.getDestination().getName(), started.getComponent().getClassName());
        return started;
    }

    /** The Intent of the next started activity. */
    public static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void resetRouter() {
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
