// Plain stand-in for com.qq.e.ads.nativ.NativeExpressADView of the GDT ad SDK (ad services are not
// rebuilt): an empty FrameLayout; the stand-in NativeExpressAD never hands one out.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
