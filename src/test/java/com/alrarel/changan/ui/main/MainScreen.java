package com.alrarel.changan.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.main.activity.MainActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the main screen's tests share: MainActivity opened as the launcher opens it, its tab
 * fragments and its bottom tabs.
 */
public final class MainScreen {
    private static ActivityController<MainActivity> running;

    private MainScreen() {
    }

    /** The launcher's intent for the app. */
    public static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Opens MainActivity as the launcher does on a new process and waits until the home tab's
     * channel pager is filled.
     */
    public static MainActivity open() throws Exception {
        reset();
        return waitForHome(launch().get());
    }

    /** Clears the city that an earlier start left in AppConstant (a new process starts with none). */
    public static void reset() {
        AppConstant.city = "";
        AppConstant.area = "";
        AppConstant.cityID = "";
        AppConstant.districtID = "";
        AppConstant.isTranCity = false;
    }

    /**
     * Starts MainActivity with the launcher's intent, after closing the one an earlier start of
     * the test left open: a device shows one at a time.
     */
    public static ActivityController<MainActivity> launch() {
        close();
        running = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();
        return running;
    }

    /** Closes the MainActivity the test started, so that it hears no later test's events. */
    public static void close() {
        if (running != null && !running.get().isDestroyed()) {
            running.pause().stop().destroy();
        }
        running = null;
    }

    /** Waits until the home tab's channel pager is filled. */
    public static MainActivity waitForHome(final MainActivity activity) throws Exception {
        TestSupport.waitUntil(() -> fragment(activity, "newsMainFragment") != null
                && fragment(activity, "newsMainFragment").getView() != null
                && ((ViewPager) fragment(activity, "newsMainFragment").getView().findViewById(R.id.view_pager))
                .getAdapter() != null);
        return activity;
    }

    /** The tab fragment MainActivity added under tag, or null. */
    public static Fragment fragment(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the bottom tab at index, as a user does. */
    public static void tapTab(MainActivity activity, int index) {
        CommonTabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
