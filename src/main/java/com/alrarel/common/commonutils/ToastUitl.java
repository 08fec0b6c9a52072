package com.alrarel.common.commonutils;

import android.widget.Toast;

import com.alrarel.changan.app.AppApplication;

/**
 * Toasts on the application context, so callers need no Context. Call on the main thread.
 */
public class ToastUitl {
    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public static void show(String message, int duration) {
        Toast.makeText(AppApplication.getAppContext(), message, duration).show();
    }
}
