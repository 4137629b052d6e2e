// Stand-in for me.imid.swipebacklayout.lib.SwipeUtils (a SwipeBackLayout build), which no registry
// serves here: the one member the app calls, reading the app's version name from the PackageManager.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.content.pm.PackageManager;

public class SwipeUtils {

    /**
     * The versionName of the calling app's package, or "" when the package manager cannot tell.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
