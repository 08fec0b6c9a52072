package com.alrarel.changan.ui.main.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.ui.main.MainScreen;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The main screen, opened as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void opensOnTheFiveTabsWithTheChannelPager() throws Exception {
        assertEquals(MainActivity.class.getName(), MainScreen.launchIntent().getComponent().getClassName());
        MainActivity activity = MainScreen.open();

        CommonTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getChildCount());
        String[] titles = {"首页", "法制号", "", "法音", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertEquals(0, tabs.getCurrentTab());
        View page = MainScreen.fragment(activity, "newsMainFragment").getView();
        ViewPager channels = page.findViewById(R.id.view_pager);
        assertTrue(channels.isShown());
        ViewGroup channelTitles = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(channels.getAdapter().getCount(), channelTitles.getChildCount());
        assertEquals("推荐", ((TextView) channelTitles.getChildAt(0)).getText().toString());
        assertEquals("鼓楼", ((TextView) channelTitles.getChildAt(1)).getText().toString());
        assertEquals(0, channels.getCurrentItem());
    }
}
