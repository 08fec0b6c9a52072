package com.alrarel.changan.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppConstant;
import com.flyco.tablayout.CommonTabLayout;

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

/**
 * The main screen, opened as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        AppConstant.city = "";
        AppConstant.area = "";
        AppConstant.cityID = "";
        AppConstant.districtID = "";
        AppConstant.isTranCity = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void opensOnTheFiveTabsWithTheChannelPager() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        TestSupport.waitUntil(() -> home(activity) != null && home(activity).getView() != null
                && ((ViewPager) home(activity).getView().findViewById(R.id.view_pager)).getAdapter() != null);

        CommonTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getChildCount());
        String[] titles = {"首页", "法制号", "", "法音", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertEquals(0, tabs.getCurrentTab());
        View page = home(activity).getView();
        ViewPager channels = page.findViewById(R.id.view_pager);
        assertTrue(channels.isShown());
        ViewGroup channelTitles = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(channels.getAdapter().getCount(), channelTitles.getChildCount());
        assertEquals("推荐", ((TextView) channelTitles.getChildAt(0)).getText().toString());
        assertEquals("鼓楼", ((TextView) channelTitles.getChildAt(1)).getText().toString());
        assertEquals(0, channels.getCurrentItem());
    }

    private static Fragment home(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("newsMainFragment");
    }
}
