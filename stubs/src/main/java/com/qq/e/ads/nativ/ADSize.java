// Plain stand-in for com.qq.e.ads.nativ.ADSize of the GDT ad SDK (ad services are not rebuilt).
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
