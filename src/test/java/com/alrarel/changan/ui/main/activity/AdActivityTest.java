/*
 * A single Robolectric test of the ad screen opened for article A31, against a backend that setUp
 * starts and tearDown stops. It waits for the body to fill, then checks the fixed page title, the
 * ad title and the body text. It also checks that the first image span in the body points at an
 * image on the backend.
 */
package com.alrarel.changan.ui.main.activity;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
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
    public void showsTheAdsTitleAndBody() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("articleID", "A31");
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_ad_title);
        TextView body = activity.findViewById(R.id.tv_content);
        // The body is filled only after the request returns, so waiting for non-empty text keeps
        // the asserts off the empty initial view.
        TestSupport.waitUntil(() -> body.getText().length() > 0);
        assertEquals("广告", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("全民反诈 从我做起", title.getText().toString());
        assertTrue(body.getText().toString().contains("全民反诈 从我做起。"));
        ImageSpan[] images = ((Spanned) body.getText()).getSpans(0, body.length(), ImageSpan.class);
        // The image source is resolved against the running backend's base URL, so the expected
        // value is built from backend.getUrl() rather than written out.
        assertEquals(backend.getUrl() + "img/a31.png", images[0].getSource());
    }
}
