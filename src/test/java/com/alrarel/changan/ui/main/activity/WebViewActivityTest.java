/*
 * Starts WebViewActivity with title and link extras, and checks that the title shows in the header
 * and that the link is the last URL the web view loaded.
 */
package com.alrarel.changan.ui.main.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrarel.changan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheLinkUnderItsTitle() {
        // No server is needed, because the Robolectric web view shadow only records the requested
        // URL.
        String link = "http://127.0.0.1:8080/ad.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "详情").putExtra("link", link);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("详情", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(link, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
