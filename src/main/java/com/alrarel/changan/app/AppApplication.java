/*
 * Keeps the Application in a static field, set in onCreate, so getAppContext returns null until
 * then.
 */
package com.alrarel.changan.app;

import android.app.Application;
import android.content.Context;

public class AppApplication extends Application {
    private static AppApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static Context getAppContext() {
        return sApplication;
    }
}
