/*
 * Robolectric tests of the channel-management screen, run against the backend. rv_mine holds the
 * chosen channels and rv_more the rest. Tapping a channel in more moves it into mine and stores
 * the list in ACache under CHANNEL_MINE, which the next opened screen reads back. Tapping a
 * channel in mine finishes the screen with that channel's name in the result.
 */
package com.alrarel.changan.ui.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.common.commonutils.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Manage channels, opened as the home tab opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsChannelActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the title of each attached child in order, so only rows that are laid out are counted.
     */
    private static List<String> titles(Activity activity, int list) {
        RecyclerView recyclerView = activity.findViewById(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            titles.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.news_channel_tv)).getText().toString());
        }
        return titles;
    }

    /**
     * The title must be on screen: an absent one gives index -1 and no child to click.
     */
    private static void tap(Activity activity, int list, String title) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.getChildAt(titles(activity, list).indexOf(title)).performClick();
    }

    private static Activity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsChannelActivity.class);
        final Activity activity = Robolectric.buildActivity(NewsChannelActivity.class, intent).setup().get();
        // Channels come from the backend asynchronously, so the screen counts as open only once
        // more has rows.
        TestSupport.waitUntil(() -> titles(activity, R.id.rv_more).size() > 0);
        return activity;
    }

    @Test
    public void tapMovesAChannelAcrossKeepsItAndChoosingReturnsIt() throws Exception {
        Activity activity = open();
        assertEquals(Arrays.asList("推荐", "本地"), titles(activity, R.id.rv_mine));
        assertEquals(Arrays.asList("时政", "法治", "公示", "生活"), titles(activity, R.id.rv_more));

        tap(activity, R.id.rv_more, "生活");
        // The tap saves mine to ACache asynchronously, so the test waits for the cache entry
        // before checking the list.
        TestSupport.waitUntil(() -> ACache.get(activity).getAsObject("CHANNEL_MINE") != null);
        assertEquals(Arrays.asList("推荐", "本地", "生活"), titles(activity, R.id.rv_mine));

        // The second screen shares the application's cache, so it shows 生活 moved into mine and
        // gone from more.
        Activity reopened = open();
        assertEquals(Arrays.asList("推荐", "本地", "生活"), titles(reopened, R.id.rv_mine));
        assertEquals(Arrays.asList("时政", "法治", "公示"), titles(reopened, R.id.rv_more));

        tap(reopened, R.id.rv_mine, "生活");
        assertTrue(reopened.isFinishing());
        // The result code is RESULT_CANCELED even though the result intent carries the chosen
        // channel under "tabs".
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reopened).getResultCode());
        assertEquals("生活", shadowOf(reopened).getResultIntent().getStringExtra("tabs"));
    }
}
