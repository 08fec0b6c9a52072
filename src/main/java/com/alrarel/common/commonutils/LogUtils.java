/*
 * Sends debug and error messages to Android's log, all under the one tag "changan" so they can be
 * filtered together.
 */
package com.alrarel.common.commonutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "changan";

    public static void logd(String message) {
        Log.d(TAG, message);
    }

    public static void loge(String message) {
        Log.e(TAG, message);
    }
}
