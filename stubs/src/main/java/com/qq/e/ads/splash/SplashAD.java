// Plain stand-in for com.qq.e.ads.splash.SplashAD of the GDT ad SDK. Ad services are not rebuilt: a
// fetch shows nothing and reports, on the main thread, that there is no ad (onNoAD), so the app goes
// on as it does without an ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    private final SplashADListener mListener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        mListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onNoAD(new AdError(5004, "没有广告"));
                }
            }
        });
    }
}
