/*
 * Robolectric tests of LoginDialog against the stub backend. setUp starts the backend, hosts a
 * plain Activity, registers the test on the default EventBus and shows a dialog whose callback
 * sets success; tearDown undoes the registration and stops the backend. The tests reach the shown
 * dialog through ShadowDialog.getLatestDialog. They check the stored login, the posted
 * RefreshAttentionListEn events, the dialog's visibility and the activity it starts.
 */
package com.alrarel.changan.widget;

import android.app.Activity;
import android.app.Dialog;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.bean.RefreshAttentionListEn;
import com.alrarel.changan.ui.main.activity.LoginActivity;
import com.alrarel.changan.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    private BackendServer backend;
    private Activity host;
    /**
     * Collects each RefreshAttentionListEn posted while the test is registered; a QQ login must
     * post exactly one.
     */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Set by the dialog's success callback and polled by waitUntil in logsInWithQq.
     */
    private boolean success;

    @Subscribe
    public void onEvent(RefreshAttentionListEn event) {
        posted.add(event);
    }

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(this);
        new LoginDialog(host, () -> success = true).showDialog();
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is process-wide, so unregistering stops this test instance from
        // receiving events after the test.
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    @Test
    public void logsInWithQq() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_qq).performClick();
        TestSupport.waitUntil(() -> success);
        assertTrue((Boolean) SharePreferenceUtil.get(host, "isLogin", false));
        // A stored token must be non-empty after the login.
        assertNotEquals("", SharePreferenceUtil.get(host, "token", ""));
        assertEquals("QQ用户", SharePreferenceUtil.get(host, "trueName", ""));
        assertEquals(1, posted.size());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensAgainAfterItWasClosed() {
        // A second dialog is made here, then closed with iv_close and shown again, to check that
        // one instance can be reopened.
        LoginDialog login = new LoginDialog(host, () -> success = true);
        login.showDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        login.showDialog();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneEntryOpensLoginScreen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_phone).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
