// Plain stand-in for com.tencent.bugly.beta.Beta (Tencent Bugly's upgrade service). Crash-report and
// upgrade services are not rebuilt: the flag is kept and the upgrade check finds nothing.
package com.tencent.bugly.beta;

public class Beta {

    public static boolean enableNotification = true;

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
    }
}
