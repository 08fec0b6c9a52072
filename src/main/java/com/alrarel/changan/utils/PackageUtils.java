/*
 * Reads the installed app's versionCode through the PackageManager.
 */
package com.alrarel.changan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    /**
     * @return the installed app's versionCode (0 if unknown)
     */
    public static int getLocalVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure yields 0, which is also what callers get when the version is
            // unknown.
            return 0;
        }
    }
}
