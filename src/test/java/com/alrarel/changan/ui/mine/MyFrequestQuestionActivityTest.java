/*
 * Tests the send-feedback screen against a backend started before each test and stopped after it.
 * The happy path picks two pictures, submits, and checks the stored contact and second picture
 * through the backend route and the app's own list API, and then checks the help centre's list. A
 * second test cuts the connection between the picture upload and the send, and checks that the
 * final entry carries the picture once. A third test checks that empty text is refused.
 */
package com.alrarel.changan.ui.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.bean.SuggestEntity;
import com.alrarel.changan.ui.mine.activity.FrequestQuestionActivity;
import com.alrarel.changan.ui.mine.activity.MyFrequestQuestionActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Send feedback, opened from the help centre's frequent questions (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class MyFrequestQuestionActivityTest {
    private BackendServer backend;
    /**
     * This member's token lets sent() query the feedback route for this member's entries.
     */
    private String token;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        token = TestSupport.login("feedback-member").token;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opens the screen the way the help centre does, with no extras.
     */
    private static MyFrequestQuestionActivity open() {
        return Robolectric.buildActivity(MyFrequestQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyFrequestQuestionActivity.class)).setup().get();
    }

    /** The member's latest feedback as the backend keeps it. */
    private JsonObject sent() throws Exception {
        // The first entry of the route's list is taken as the latest one.
        return Mine.latest(backend.getUrl() + "platform/api/feedback/app?token=" + token);
    }

    /** Runs the main looper's tasks one at a time until the picture's upload has come back, and no further. */
    private static void awaitUpload(MyFrequestQuestionActivity activity) throws Exception {
        // The private list of upload keys is read by reflection; it turns non-empty once an upload
        // result has been stored.
        Field keys = MyFrequestQuestionActivity.class.getDeclaredField("upimg_key_list");
        keys.setAccessible(true);
        // The loop runs at most 1000 rounds; idle rounds sleep 20 ms each, which is where the 20 s
        // in the message comes from.
        for (int i = 0; ((List<?>) keys.get(activity)).isEmpty(); i++) {
            if (i == 1000) {
                throw new AssertionError("no upload in 20 s");
            }
            // Tasks are run one at a time, so the loop stops right after the upload result and
            // before any later task can send the feedback.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void sendsTextAndAChosenPictureThenListsItUnderMyFeedback() throws Exception {
        Mine.savePicture(RuntimeEnvironment.getApplication());
        final MyFrequestQuestionActivity activity = open();
        assertEquals("意见反馈", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_feek_content)).setText("视频加载很慢");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800000000");
        Mine.choosePicture(activity);
        Mine.choosePicture(activity);
        Mine.awaitUploadToken(activity);
        TestSupport.click(activity.findViewById(R.id.tv_submit));
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The contact is checked through the backend's own record rather than the screen.
        assertEquals("13800000000", sent().get("contact").getAsString());

        // The list is also fetched through the app's API, first page only, and its first entry is
        // taken as the one just sent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("pageIndex", "1");
        SuggestEntity sent = Api.getDefault(0).getSuggestList(RequestBean.getVerDevice(RequestBean.apiSign(params)), params)
                .toBlocking().first().entity.get(0);
        String[] pics = sent.pics.split("##");
        assertEquals(2, pics.length);
        try (InputStream in = new URL(pics[1]).openStream()) {
            // As with the route check, the extra byte would expose a stored file longer than the
            // PNG.
            byte[] stored = new byte[Mine.PNG.length + 1];
            assertEquals(Mine.PNG.length, in.read(stored));
            assertArrayEquals(Mine.PNG, Arrays.copyOf(stored, Mine.PNG.length));
        }

        // The help centre opened afterwards must list the same feedback with its two images.
        FrequestQuestionActivity help = Robolectric.buildActivity(FrequestQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FrequestQuestionActivity.class)).setup().get();
        final View mine = help.findViewById(R.id.irc_help);
        TestSupport.waitUntil(() -> !Mine.texts(mine, R.id.tv_content).isEmpty());
        assertEquals(Collections.singletonList("视频加载很慢"), Mine.texts(mine, R.id.tv_content));
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.rv_image)).getChildCount());
    }

    @Test
    public void aLostConnectionSendsThePictureOnceWhenTriedAgain() throws Exception {
        Mine.savePicture(RuntimeEnvironment.getApplication());
        final MyFrequestQuestionActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_feek_content)).setText("视频加载很慢");
        Mine.choosePicture(activity);
        Mine.awaitUploadToken(activity);
        // The picture arrives, then the connection drops before the feedback is sent.
        activity.findViewById(R.id.tv_submit).performClick();
        awaitUpload(activity);
        // The base URL is a static field, so changing it here makes every later request go to the
        // unreachable address until it is set back.
        ApiConstants.BASE_URL = TestSupport.unreachableUrl();
        // Pending work runs against the dead address, so the feedback send that was stopped short
        // fails.
        TestSupport.settle();
        // Tried again while still offline: the upload fails.
        TestSupport.click(activity.findViewById(R.id.tv_submit));
        TestSupport.settle();
        // A failed send must leave the screen open so that it can be tried again.
        assertFalse(activity.isFinishing());

        // Restoring the backend address lets the third attempt go through.
        ApiConstants.BASE_URL = backend.getUrl();
        TestSupport.click(activity.findViewById(R.id.tv_submit));
        TestSupport.waitUntil(activity::isFinishing);
        // One link for the single chosen picture, after three submit attempts, shows that the
        // picture was not stored twice.
        assertEquals(1, sent().get("pics").getAsString().split("##").length);
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        MyFrequestQuestionActivity activity = open();
        // Nothing has been typed, so submitting should be refused with a toast and the screen
        // should stay open.
        TestSupport.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请先填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
