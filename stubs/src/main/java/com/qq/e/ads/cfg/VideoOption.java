// Plain stand-in for com.qq.e.ads.cfg.VideoOption of the GDT ad SDK (ad services are not rebuilt):
// the stand-in ads play no video, so the options have nothing to apply to.
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
