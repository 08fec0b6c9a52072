/*
 * Drives the login screen against the test backend. Setup waits until the image code bitmap is
 * shown; each test then types into fields, clicks, and checks toasts, the send button's countdown
 * and the values stored in shared preferences. shownImageCode reads the activity's verID and asks
 * the backend for the code behind it, and the SMS code is fetched from the backend the same way,
 * so the tests type what a user would read. Each click idles the main looper so that posted UI
 * work runs before the next check.
 */
package com.alrarel.changan.ui.main.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.utils.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800001234";
    private BackendServer backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.tv_image_vercode);
        // Setup blocks until a bitmap is on the image code view, so every test starts from a
        // loaded screen.
        TestSupport.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the shown image carries, as the user reads it. */
    private String shownImageCode() throws Exception {
        // verID is read reflectively, and setAccessible lets the read succeed whatever access the
        // field declares.
        Field verID = LoginActivity.class.getDeclaredField("verID");
        verID.setAccessible(true);
        return backend.imageCode((String) verID.get(activity));
    }

    private Object stored(String key, Object defaultValue) {
        return SharePreferenceUtil.get(activity, key, defaultValue);
    }

    @Test
    public void logsInByPhoneAndSmsCode() throws Exception {
        TextView send = activity.findViewById(R.id.tv_send_vercode);
        type(R.id.et_account, PHONE);
        type(R.id.et_image_code, shownImageCode());
        click(R.id.tv_send_vercode);
        // The expected button text is the countdown string formatted with 60, the first value
        // shown after a send.
        String countdown = activity.getString(R.string.string_cut_down_tip, 60);
        TestSupport.waitUntil(() -> countdown.equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // Advancing the main looper clock by 60 seconds runs the whole countdown, after which the
        // button reads send_code again and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(activity.getString(R.string.send_code), send.getText().toString());
        assertTrue(send.isEnabled());

        String code = backend.smsCode(PHONE);
        // This picks a code that surely differs from the real one: if the backend's code is 000000
        // the test types 111111, otherwise 000000.
        type(R.id.et_vercode, code.equals("000000") ? "111111" : "000000");
        click(R.id.tv_login);
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse((Boolean) stored("isLogin", false));

        type(R.id.et_vercode, code);
        click(R.id.tv_login);
        TestSupport.waitUntil(activity::isFinishing);
        assertTrue((Boolean) stored("isLogin", false));
        assertNotEquals("", stored("token", ""));
        // The expected stored name ends in 1234, the last four digits of PHONE.
        assertEquals("用户1234", stored("trueName", ""));
        assertEquals(PHONE, AppConstant.phone);
    }

    @Test
    public void emptyPhoneAsksForItAndSendsNoCode() {
        // With no phone typed, the send click must only show a toast and leave the button text
        // unchanged, so no countdown starts.
        click(R.id.tv_send_vercode);
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.send_code),
                ((TextView) activity.findViewById(R.id.tv_send_vercode)).getText().toString());
    }

    @Test
    public void logsInWithWeixin() throws Exception {
        // The WeChat icon alone completes a login: the screen finishes and a non-empty token is
        // stored.
        click(R.id.iv_weixin);
        TestSupport.waitUntil(activity::isFinishing);
        assertTrue((Boolean) stored("isLogin", false));
        assertNotEquals("", stored("token", ""));
    }
}
