/*
 * Opens the photo detail screen with the intent startAction builds for article A4 of tenant T5,
 * type "1". It waits for the backend content, then checks the title and that the content holds
 * exactly one image span pointing at img/a4.png on the backend.
 */
package com.alrarel.changan.ui.news.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsPhotoDetailActivityTest {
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
    public void showsThePhotosAndTitle() throws Exception {
        // Screens.startedBy captures the intent that startAction fires, so the real extras are
        // tested.
        Intent intent = Screens.startedBy(from -> NewsPhotoDetailActivity.startAction(from, "1", "A4", "T5"));
        NewsPhotoDetailActivity activity = Robolectric.buildActivity(NewsPhotoDetailActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.tv_content);
        TestSupport.waitUntil(() -> content.getText().length() > 0);
        assertEquals("交警发布节假日出行提示", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Collects the image spans over the whole content text; each embedded photo contributes
        // one.
        ImageSpan[] photos = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        assertEquals(1, photos.length);
        assertEquals(backend.getUrl() + "img/a4.png", photos[0].getSource());
    }
}
