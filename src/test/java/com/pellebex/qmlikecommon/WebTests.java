/*
 * Builds the in-app browser the way its callers do, from an intent carrying EXTRA_URL, EXTRA_TITLE
 * and USER_ID, and runs Robolectric's setup so the activity has been created, started and resumed
 * when open returns. request makes a fixed WebResourceRequest to feed the activity's WebViewClient
 * by hand: a GET with no headers, no gesture and no redirect, whose main-frame flag tells a page
 * navigation from a sub-resource.
 */
package com.pellebex.qmlikecommon;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.pellebex.qmlikecommon.ui.activity.QmGirlWebActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/**
 * Test helper of the qmlikecommon tests: the in-app browser opened as its callers open it, and a
 * WebView request.
 */
public final class WebTests {
    private WebTests() {
    }

    public static QmGirlWebActivity open(String url, String title, String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QmGirlWebActivity.class)
                .putExtra("EXTRA_URL", url).putExtra("EXTRA_TITLE", title).putExtra("USER_ID", uid);
        return Robolectric.buildActivity(QmGirlWebActivity.class, intent).setup().get();
    }

    public static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
