/*
 * Robolectric tests of the settings screen, run against a local test backend. Each test starts the
 * backend and builds the activity from a plain intent; tearDown closes the main screen and stops
 * the backend. Tapping the version row asks the backend for its version, and the version the test
 * sets decides between a toast, an update dialog that can be dismissed and one that cannot. The
 * quit test reaches settings through the mine tab, so the logout can be checked in that tab's live
 * view.
 */
package com.alrarel.changan.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.ui.main.MainScreen;
import com.alrarel.changan.ui.main.activity.MainActivity;
import com.alrarel.changan.ui.mine.activity.SystemSetActivity;
import com.alrarel.changan.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, opened as the mine tab opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSetActivityTest {
    /**
     * Started fresh in each setUp and stopped in tearDown, so a version set in one test never
     * reaches the next.
     */
    private BackendServer backend;
    private SystemSetActivity activity;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // No extras are put on the intent, matching the mine tab; setup() drives the activity
        // through create, start and resume.
        activity = Robolectric.buildActivity(SystemSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemSetActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        // Closes the main screen that the quit test opens, so the other tests do not share it.
        MainScreen.close();
        backend.stop();
    }

    /**
     * Taps the version row and waits for a dialog, because the version check replies
     * asynchronously. The caller must set the backend version first; with the default version no
     * dialog comes and the wait never succeeds.
     */
    private AlertDialog checkForUpdate() throws Exception {
        TestSupport.click(activity.findViewById(R.id.ll_version));
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsAboutUsAndSaysTheAppIsTheLatest() throws Exception {
        final TextView about = activity.findViewById(R.id.tv_about);
        // The about text arrives from the backend after the screen opens, so the prefix is only
        // checked once the view is non-empty.
        TestSupport.waitUntil(() -> about.getText().length() > 0);
        assertTrue(about.getText().toString().startsWith("关于我们\n本应用提供本地政法新闻、法制号与普法答题服务。"));

        TestSupport.click(activity.findViewById(R.id.ll_version));
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // With the backend's default version the app only toasts, and no alert dialog is created.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewerVersionOffersTheUpdate() throws Exception {
        // Only the second value differs from the forced case below: "0" keeps the cancel button,
        // while "1" there removes it.
        backend.setVersion("2", "0");
        AlertDialog dialog = checkForUpdate();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming opens files/changan.apk under the backend URL through a VIEW intent and
        // closes this dialog.
        assertEquals(backend.getUrl() + "files/changan.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeDismissed() throws Exception {
        backend.setVersion("2", "1");
        AlertDialog dialog = checkForUpdate();
        // In the forced case cancel is hidden, back does nothing, and confirming starts the
        // download while the dialog stays up.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(dialog.isShowing());
    }

    /** A member opens settings from the mine tab and logs out; the mine tab asks for a login again. */
    @Test
    public void quitLogsTheMemberOutAndTheMineTabAsksForALoginAgain() throws Exception {
        // Before any login the quit entry is not shown.
        assertFalse(activity.findViewById(R.id.tv_quit).isShown());
        TestSupport.login("quitter");
        MainActivity main = MainScreen.open();
        MainScreen.tapTab(main, 4);
        View mine = MainScreen.fragment(main, "careMainFragment").getView();
        TestSupport.click(mine.findViewById(R.id.ll_system_set));
        // The settings screen is rebuilt from the intent the mine tab actually started, so the
        // real route is tested.
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.click(settings.findViewById(R.id.tv_quit));
        assertTrue(settings.isFinishing());
        // Each default is the opposite of the expected value (true, "x"), so a pass proves the
        // logout wrote false and an empty token rather than leaving the keys unset.
        assertFalse((Boolean) SharePreferenceUtil.get(settings, "isLogin", true));
        assertEquals("", SharePreferenceUtil.get(settings, "token", "x"));
        // The mine view was captured before the logout, so this shows the open tab reacting to it.
        assertTrue(mine.findViewById(R.id.fl_not_login).isShown());
        TestSupport.click(mine.findViewById(R.id.ll_history));
        // After logout, history opens a login dialog instead of starting an activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
