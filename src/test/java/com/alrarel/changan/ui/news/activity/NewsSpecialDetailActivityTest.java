/*
 * Opens the topic detail screen for topic S1 with its banner URL on the backend, waits for the
 * topic's articles to load, checks the title, and taps the first article row to check the detail
 * intent it starts.
 */
package com.alrarel.changan.ui.news.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.Screens;
import com.aspsine.irecyclerview.IRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsSpecialDetailActivityTest {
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
    public void showsTheTopicsArticlesWhichOpenTheirDetail() throws Exception {
        Intent intent = Screens.startedBy(from -> NewsSpecialDetailActivity.startAction(from, "S1", backend.getUrl() + "img/s1.png"));
        NewsSpecialDetailActivity activity = Robolectric.buildActivity(NewsSpecialDetailActivity.class, intent).setup().get();
        IRecyclerView list = activity.findViewById(R.id.rv_special_news);
        // Two leading positions, three articles and one footer: 2 + 3 + 1 = 6.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 + 3 + 1);
        assertEquals("专题", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // Position 2 is the first article, after the two leading positions.
        TextView title = Screens.row(list, 2).findViewById(R.id.news_summary_title_tv);
        assertEquals("鼓楼警方破获一起盗窃电动车案", title.getText().toString());
        Screens.row(list, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A2", next.getStringExtra(AppConstant.NEWS_POST_ID));
        // A row on this screen passes type "2" and the article's read count, here "20".
        assertEquals("2", next.getStringExtra("news_type"));
        assertEquals("20", next.getStringExtra("read_num"));
    }
}
