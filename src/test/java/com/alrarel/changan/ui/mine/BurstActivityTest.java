/*
 * Drives the report-news screen against a backend that is started before each test and stopped
 * after it. The test fills the content and contact fields, picks the saved picture twice through
 * the image selector, and submits. It then reads the newest stored report back through the
 * member's list route, checking the text, the contact and both picture links.
 */
package com.alrarel.changan.ui.mine;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.ui.mine.activity.BurstActivity;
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
import java.net.URL;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * Report news, opened as the mine tab opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class BurstActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void sendsTextContactAndThePicturesOfEachChoice() throws Exception {
        // The token is kept so that the backend's list route can be queried as this member after
        // the screen closes.
        String token = TestSupport.login("burst-member").token;
        // The picture has to be on disk before the activity and its selector open, or the selector
        // would have nothing to list.
        Mine.savePicture(RuntimeEnvironment.getApplication());
        final BurstActivity activity = Robolectric.buildActivity(BurstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BurstActivity.class)).setup().get();
        assertEquals("我要爆料", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("爆料内容", ((TextView) activity.findViewById(R.id.tv_feek_content)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_feek_content)).setText("路口积水严重");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000000");
        // Each pick adds one picture, so two picks should give two links in the stored report.
        Mine.choosePicture(activity);
        Mine.choosePicture(activity);
        // Waits until the screen's private token field is non-null, so that the submit below runs
        // with it already in place.
        Mine.awaitUploadToken(activity);
        TestSupport.click(activity.findViewById(R.id.tv_submit));
        // Only a finished activity is taken as a completed submission; the toast and the stored
        // data are checked after that.
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject burst = Mine.latest(backend.getUrl() + "platform/api/burst/app?token=" + token);
        assertEquals("路口积水严重", burst.get("content").getAsString());
        assertEquals("13900000000", burst.get("contact").getAsString());
        // The links are stored as one string joined by "##", so "a##b" splits into two parts.
        String[] pics = burst.get("pics").getAsString().split("##");
        assertEquals(2, pics.length);
        try (InputStream in = new URL(pics[1]).openStream()) {
            // The buffer is one byte longer than the PNG, so a longer stored file would show up as
            // a read count above PNG.length.
            byte[] stored = new byte[Mine.PNG.length + 1];
            assertEquals(Mine.PNG.length, in.read(stored));
            assertArrayEquals(Mine.PNG, Arrays.copyOf(stored, Mine.PNG.length));
        }
    }
}
