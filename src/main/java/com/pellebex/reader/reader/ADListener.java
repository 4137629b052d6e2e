/*
 * Logs every native express ad callback to Android's log under the "AD_DEMO" tag. It gives
 * subclasses a default for each callback.
 */
package com.pellebex.reader.reader;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * The class is abstract even though every callback has a body. A subclass can therefore override
 * only the callbacks it needs and keep logging for the rest.
 */
public abstract class ADListener implements NativeExpressAD.NativeExpressADListener {
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // The list is added to the message through its toString, so a null list is logged as
        // "null".
        Log.i("AD_DEMO", "onADLoaded" + list);
    }

    @Override
    public void onNoAD(AdError adError) {
        // The error code and message are read directly from adError, so a null error would throw
        // here instead of being logged.
        Log.i(
                "AD_DEMO",
                String.format("onNoAD(%s,%s)", adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // Each view callback below builds its message the same way, from the method name plus the
        // view's toString.
        Log.i("AD_DEMO", "onRenderFail()" + nativeExpressADView);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i("AD_DEMO", "onRenderSuccess()" + nativeExpressADView);
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i("AD_DEMO", "onADExposure()" + nativeExpressADView);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i("AD_DEMO", "onADClicked()" + nativeExpressADView);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i("AD_DEMO", "onADClosed()" + nativeExpressADView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i("AD_DEMO", "onADLeftApplication()" + nativeExpressADView);
    }
}
