/*
 * Implements every callback of the native express ad listener as an empty method. Callers such as
 * the reader activity can then subclass it anonymously and override only the events they need,
 * such as onADLoaded.
 */
package com.pellebex.reader.reader.female;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeADListener implements NativeExpressAD.NativeExpressADListener {
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    /**
     * A no-ad error is ignored here, so a subclass that does not override it leaves its earlier ad
     * list as it was.
     */
    @Override
    public void onNoAD(AdError adError) {

    }
}
