/*
 * Drives the mine tab against a local backend that is restarted for each test. The tests cover the
 * three login entries, the header for a member logged in through the API, and the menu entries
 * with and without a login. Avatar tests write a picture into the app's pictures folder and pick
 * it in ImgSelActivity. They hand the result back to MainActivity and then read the stored head
 * image straight from the backend over HTTP. Some tests reassign ApiConstants.BASE_URL, a static
 * that later requests use, and one test puts it back to the backend's URL.
 */
package com.alrarel.changan.ui.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.main.MainScreen;
import com.alrarel.changan.ui.main.activity.LoginActivity;
import com.alrarel.changan.ui.main.activity.MainActivity;
import com.alrarel.changan.ui.main.model.PlatformModel;
import com.alrarel.changan.ui.mine.activity.BurstActivity;
import com.alrarel.changan.ui.mine.activity.FrequestQuestionActivity;
import com.alrarel.changan.ui.mine.activity.HistoryOrCollectionActivity;
import com.alrarel.changan.ui.mine.activity.MessageListActivity;
import com.alrarel.changan.ui.mine.activity.MyAnswerActivity;
import com.alrarel.changan.ui.mine.activity.SystemSetActivity;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonParser;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.SortedMap;
import java.util.TreeMap;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab (tab 4) of MainActivity, opened as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class CareMainFragmentTest {
    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    /**
     * backend is set in setUp. activity and page are set only by openMineTab, so click, avatar and
     * awaitHeader need it to have run.
     */
    private BackendServer backend;
    private MainActivity activity;
    private View page;

    /** A new process has no PlatformModel yet; the one an earlier test made holds that test's application. */
    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Sets the private static field to null by reflection before the screen opens.
        Field platformModel = PlatformModel.class.getDeclaredField("platformModel");
        platformModel.setAccessible(true);
        platformModel.set(null, null);
    }

    @After
    public void tearDown() {
        MainScreen.close();
        backend.stop();
    }

    private void openMineTab() throws Exception {
        activity = MainScreen.open();
        // Tab 4 is the mine tab. Its fragment is looked up by the tag "careMainFragment".
        MainScreen.tapTab(activity, 4);
        page = MainScreen.fragment(activity, "careMainFragment").getView();
    }

    /** Taps the view and lets the main looper run, so ButterKnife takes the next tap. */
    private void click(int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Drawable avatar() {
        return ((ImageView) page.findViewById(R.id.img_logo)).getDrawable();
    }

    /** Waits until the header shows the member's name and avatar. */
    private void awaitHeader(String name) throws Exception {
        TextView tvName = page.findViewById(R.id.tv_name);
        // All three conditions must hold at once: the saved isLogin flag, the expected name and a
        // rounded avatar drawable. Checking only the name could pass before the avatar has loaded.
        TestSupport.waitUntil(() -> (Boolean) SharePreferenceUtil.get(activity, "isLogin", false)
                && name.equals(tvName.getText().toString()) && avatar() instanceof RoundedBitmapDrawable);
        assertTrue(page.findViewById(R.id.fl_already_login).isShown());
        assertFalse(page.findViewById(R.id.fl_not_login).isShown());
    }

    private void logsInWith(int entry, String name) throws Exception {
        openMineTab();
        // Logged-out state is checked first, so a header seen later must come from this entry's
        // login.
        assertTrue(page.findViewById(R.id.fl_not_login).isShown());
        click(entry);
        awaitHeader(name);
    }

    @Test
    public void qqEntryLogsIn() throws Exception {
        // The QQ entry logs in without opening another screen, and the header then shows the QQ
        // user name.
        logsInWith(R.id.iv_qq, "QQ用户");
    }

    @Test
    public void weixinEntryLogsIn() throws Exception {
        logsInWith(R.id.iv_weixin, "微信用户");
    }

    @Test
    public void phoneEntryOpensTheLoginScreen() throws Exception {
        openMineTab();
        // The phone entry opens LoginActivity rather than logging in on the spot.
        assertOpens(R.id.iv_phone, LoginActivity.class);
    }

    @Test
    public void loggedInHeaderShowsTheMaskedPhoneAndAvatar() throws Exception {
        SortedMap<String, String> params = new TreeMap<>();
        // This follows the same request order as the app: get an image-code ID, ask the backend
        // for that code, send the SMS code, read it back from the backend, then log in. Each
        // signed request reuses the growing params map.
        params.put("phone", "13800001234");
        params.put("verID", Api.getDefault(0).getVerCode(RequestBean.getVerDevice(RequestBean.apiNoParamers()))
                .toBlocking().first().entity.verId);
        params.put("verCode", backend.imageCode(params.get("verID")));
        Api.getDefault(0).sendVerCode(RequestBean.getVerDevice(RequestBean.apiSign(params)), params).toBlocking().first();
        params.put("verifyCode", backend.smsCode("13800001234"));
        Context context = RuntimeEnvironment.getApplication();
        // The token and isLogin are saved before the screen opens, so the tab starts logged in.
        SharePreferenceUtil.put(context, "token", Api.getDefault(0).login(
                RequestBean.getVerDevice(RequestBean.apiSign(params)), params).toBlocking().first().entity.token);
        SharePreferenceUtil.put(context, "isLogin", true);
        openMineTab();
        // The header masks the middle of the phone number. For example 13800001234 keeps its first
        // three and last three digits, giving 138*****234.
        awaitHeader("138*****234");
    }

    private void assertOpens(int entry, Class<?> screen) {
        click(entry);
        // getNextStartedActivity pops the next started intent, so each call checks only the screen
        // this tap opened.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInMenuOpensTheMyPages() throws Exception {
        TestSupport.login("mine-member");
        openMineTab();
        assertOpens(R.id.ll_friend_zone, MessageListActivity.class);
        click(R.id.ll_history);
        // History and collection both open an activity whose intent carries the type extra.
        // History sends 1 and collection sends 2.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        click(R.id.ll_collection);
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
        assertOpens(R.id.ll_question, FrequestQuestionActivity.class);
        assertOpens(R.id.ll_system_set, SystemSetActivity.class);
        assertOpens(R.id.ll_burst, BurstActivity.class);
        assertOpens(R.id.ll_answer, MyAnswerActivity.class);
        click(R.id.ll_attention);
        // The attention entry starts no activity. It switches MainActivity to tab 1 and hides this
        // page.
        assertEquals(1, ((CommonTabLayout) activity.findViewById(R.id.tab_layout)).getCurrentTab());
        assertTrue(MainScreen.fragment(activity, "attentionMainFragment").getView().isShown());
        assertFalse(page.isShown());
    }

    @Test
    public void loggedOutMenuAsksForALoginButForHelpAndSettings() throws Exception {
        openMineTab();
        // Each gated entry must show a new dialog, not the one from the previous entry, and start
        // no activity. Dismissing it keeps dialogs from piling up between entries.
        for (int entry : new int[]{R.id.ll_friend_zone, R.id.ll_history, R.id.ll_collection, R.id.ll_burst,
                R.id.ll_attention, R.id.ll_answer}) {
            Dialog before = ShadowDialog.getLatestDialog();
            click(entry);
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // The logged-out attention entry leaves the tab on 4. Help and settings still open without
        // a login.
        assertEquals(4, ((CommonTabLayout) activity.findViewById(R.id.tab_layout)).getCurrentTab());
        assertOpens(R.id.ll_question, FrequestQuestionActivity.class);
        assertOpens(R.id.ll_system_set, SystemSetActivity.class);
    }

    /** A member with me.png in the pictures folder, on the mine tab. */
    private String openWithAPicture() throws Exception {
        // The picture goes into the app's external pictures folder, where the selector is later
        // expected to list it as me.png.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.write(new File(pictures, "me.png").toPath(), PNG);
        String token = TestSupport.login("avatar-member").token;
        openMineTab();
        // The returned token is the member's, and storedHead needs it.
        TestSupport.waitUntil(() -> avatar() instanceof RoundedBitmapDrawable);
        return token;
    }

    /** Taps the avatar and, once the upload token has come, chooses me.png to go to the server at uploadTo. */
    private void chooseThePicture(String uploadTo) throws Exception {
        click(R.id.img_logo);
        // Tapping the avatar starts the selector for a result. The selector is built from that
        // same intent so that its result can be sent back with it.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ImgSelActivity selector = Robolectric.buildActivity(ImgSelActivity.class, pick.intent).setup().get();
        // The upload token is kept in the fragment's private token field. Choosing the picture
        // before the token arrives would start an upload without one, so the method waits for the
        // field to be set.
        Field upToken = CareMainFragment.class.getDeclaredField("token");
        upToken.setAccessible(true);
        Object fragment = MainScreen.fragment(activity, "careMainFragment");
        TestSupport.waitUntil(() -> upToken.get(fragment) != null);
        // The upload goes to whatever BASE_URL holds when the picture is chosen, so it is set only
        // after the wait.
        ApiConstants.BASE_URL = uploadTo;
        View row = Screens.withText(selector.getWindow().getDecorView(), "me.png");
        // The row's grandparent is the ListView, and item 0 is me.png in the selector's list. The
        // selector's result code and intent are then delivered to MainActivity as the answer to
        // the pick.
        shadowOf((ListView) row.getParent().getParent()).performItemClick(0);
        shadowOf(activity).receiveResult(pick.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** The member's head image as the backend keeps it. */
    private String storedHead(String token) throws Exception {
        // Reads memberInfo directly over HTTP, not through the app's Api, so the answer does not
        // depend on BASE_URL. protraitImg inside entity is the stored head.
        URL info = new URL(backend.getUrl() + "platform/api/authorization/memberInfo?token=" + token);
        try (InputStream in = info.openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("entity").get("protraitImg").getAsString();
        }
    }

    @Test
    public void anAvatarThatCannotBeUploadedChangesNothingStored() throws Exception {
        String token = openWithAPicture();
        String head = storedHead(token);
        // The upload target cannot be reached. After the main looper settles, BASE_URL is restored
        // before anything else runs, and the stored head must be unchanged.
        chooseThePicture(TestSupport.unreachableUrl());
        TestSupport.settle();
        ApiConstants.BASE_URL = backend.getUrl();
        assertEquals(head, storedHead(token));
    }

    @Test
    public void aChosenAvatarIsShownUploadedAndSaved() throws Exception {
        String token = openWithAPicture();
        Drawable old = avatar();
        chooseThePicture(backend.getUrl());
        // The new avatar is a new drawable object, so comparing with old by reference shows the
        // picture was replaced on screen.
        TestSupport.waitUntil(() -> avatar() instanceof RoundedBitmapDrawable && avatar() != old);

        String[] head = new String[1];
        // The stored head is polled until it points into the backend's files/ path, which shows
        // the upload reached the server.
        TestSupport.waitUntil(() -> {
            head[0] = storedHead(token);
            return head[0].startsWith(backend.getUrl() + "files/");
        });
        try (InputStream in = new URL(head[0]).openStream()) {
            // One spare byte in the buffer means a longer stored file would make read return
            // PNG.length + 1 and fail the count.
            byte[] stored = new byte[PNG.length + 1];
            assertEquals(PNG.length, in.read(stored));
            assertArrayEquals(PNG, Arrays.copyOf(stored, PNG.length));
        }
    }
}
