/*
 * Gives page JavaScript an openImage call that opens a full-screen image viewer route on the
 * clicked picture, then runs an optional callback.
 */
package com.pellebex.common.ui.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ImageJavascriptInterface {
    private Context mContext;

    private Callback mCallback;

    public interface Callback {
        void onCallback();
    }

    public ImageJavascriptInterface(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    public ImageJavascriptInterface(Context context) {
        this.mContext = context;
    }

    /**
     * images is split on commas and its first piece dropped, so ",a,b,c" with imgUrl "b" gives the
     * list [a, b, c] and position 1; with no match position stays 0, and with duplicates the last
     * match wins. Both arguments must be non-null.
     */
    @JavascriptInterface
    public void openImage(String imgUrl, String images) {
        String[] strings = images.split(",");
        ArrayList<String> imgUrls = new ArrayList<>();
        int position = 0;
        // the first element is skipped
        for (int i = 1; i < strings.length; i++) {
            String url = strings[i];
            imgUrls.add(url);
            if (imgUrl.equals(url)) {
                position = i - 1;
            }
        }
        ARouter.getInstance()
                .build("/common/BigPhotoActivity")
                .withInt("POSITION", position)
                .withStringArrayList("imageUrls", imgUrls)
                .navigation();
        // The callback is null when the context-only constructor was used.
        if (mCallback != null) {
            mCallback.onCallback();
        }
    }
}
