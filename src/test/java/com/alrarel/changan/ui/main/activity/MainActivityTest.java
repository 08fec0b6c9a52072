/*
 * Exercises the main activity as the launcher opens it, through MainScreen helpers that open,
 * launch, reset and tap tabs, against a backend started for each test. The tests cover the
 * five-tab bar and home channel pager, the version check's toast or update dialog, and the
 * first-run and new-city choice of city and district with what each saves to shared preferences.
 * They also cover loading followed tenants into AppConstant.attentionInfos, tab switching across
 * recreation, and the routes into the attention tab. count and shown read the fragment manager so
 * each page can be checked to exist once and to be the only one visible.
 */
package com.alrarel.changan.ui.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.RefreshAttentionListEn;
import com.alrarel.changan.bean.SwitchEvent;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.main.MainScreen;
import com.alrarel.changan.ui.main.fragment.AreaPageFragment;
import com.alrarel.changan.ui.news.fragment.VideosFragment;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, opened as the launcher opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Fragment tags indexed by tab position: tapping tab i must show exactly PAGES[i].
     */
    private static final String[] PAGES = {"newsMainFragment", "attentionMainFragment", "serviceMainFragment",
            "videoMainFragment", "careMainFragment"};
    /**
     * Shared preferences are seeded and read through the application context, not through an
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    /** How many tab pages the screen holds under tag: one each, or they lie over each other. */
    private static int count(MainActivity activity, String tag) {
        int count = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            count += tag.equals(f.getTag()) ? 1 : 0;
        }
        return count;
    }

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // The screen is closed before the backend stops, undoing setup in reverse order.
        MainScreen.close();
        backend.stop();
    }

    /** The tags of the tab pages the user sees. */
    private static List<String> shown(MainActivity activity) {
        // Only visible fragments are collected, in fragment manager order, so a one-element list
        // means exactly one page is on screen.
        List<String> tags = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                tags.add(f.getTag());
            }
        }
        return tags;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheFiveTabsWithTheChannelPager() throws Exception {
        // The launch intent must target MainActivity, the component the launcher starts.
        assertEquals(MainActivity.class.getName(), MainScreen.launchIntent().getComponent().getClassName());
        MainActivity activity = MainScreen.open();

        CommonTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getChildCount());
        // The third tab has no title text, and each tab view's second child is its label.
        String[] titles = {"首页", "法制号", "", "法音", "我的"};
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        assertEquals(0, tabs.getCurrentTab());
        View page = MainScreen.fragment(activity, "newsMainFragment").getView();
        ViewPager channels = page.findViewById(R.id.view_pager);
        assertTrue(channels.isShown());
        // The channel strip's first child holds one title view per pager page, so its child count
        // must equal the adapter's count, with 推荐 first and 鼓楼 second.
        ViewGroup channelTitles = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(channels.getAdapter().getCount(), channelTitles.getChildCount());
        assertEquals("推荐", ((TextView) channelTitles.getChildAt(0)).getText().toString());
        assertEquals("鼓楼", ((TextView) channelTitles.getChildAt(1)).getText().toString());
        assertEquals(0, channels.getCurrentItem());
    }

    @Test
    public void theVersionCheckSaysLatestElseOffersTheUpdate() throws Exception {
        MainScreen.open();
        // The first open's version check must end in exactly one toast, the latest-version one.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // After the backend reports a different version, a second open shows the 发现新版本 dialog and
        // adds no toast, so the count stays at 1.
        backend.setVersion("2", "0");
        MainScreen.open();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void aFirstRunSettlesOnFuzhouGulouAndSavesIt() throws Exception {
        // With nothing saved, the screen settles on 福州 with cityID 350100 and districtID 350102,
        // and saves both names plus a one-entry city list.
        MainActivity activity = MainScreen.open();
        assertEquals("福州", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("350100", AppConstant.cityID);
        assertEquals("350102", AppConstant.districtID);
        assertEquals("福州市", SharePreferenceUtil.get(context, "CITY", ""));
        assertEquals("鼓楼区", SharePreferenceUtil.get(context, "AREA", ""));
        assertEquals("[{\"city\":\"福州市\",\"cityID\":\"350100\",\"district\":\"鼓楼区\",\"districtID\":\"350102\"}]",
                SharePreferenceUtil.get(context, "cityList", ""));
    }

    /** Saved: 厦门市/思明区; located in 泉州市/鲤城区. Each answer goes on to the home tab of its city. */
    @Test
    public void aNewCityIsOfferedFirstAndBothAnswersGoOn() throws Exception {
        // Each row holds the button to press, then the expected city label, cityID, districtID,
        // saved CITY and saved AREA.
        String[][] answers = {{"暂不切换", "厦门", "350200", "350203", "厦门市", "思明区"},
                {"切换", "泉州", "350500", "350502", "泉州市", "鲤城区"}};
        for (String[] answer : answers) {
            // Every pass reseeds the saved city, area and city list, so the second pass does not
            // start from what the first one saved.
            SharePreferenceUtil.put(context, "CITY", "厦门市");
            SharePreferenceUtil.put(context, "AREA", "思明区");
            SharePreferenceUtil.put(context, "cityList", "[{\"city\":\"厦门市\",\"district\":\"思明区\"}]");
            MainScreen.reset();
            // The located city differs from the saved one and isTranCity is set, which the test
            // expects to raise the switch dialog.
            AppConstant.city = "泉州市";
            AppConstant.area = "鲤城区";
            AppConstant.isTranCity = true;
            MainActivity activity = MainScreen.launch().get();

            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("到达新城市，是否切换到泉州市", shadowOf(dialog).getMessage().toString());
            // Until the dialog is answered, idling the looper must not create the home page.
            idle();
            assertNull(MainScreen.fragment(activity, "newsMainFragment"));
            int button = answer[0].equals("切换") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
            assertEquals(answer[0], dialog.getButton(button).getText().toString());
            dialog.getButton(button).performClick();

            MainScreen.waitForHome(activity);
            assertEquals(answer[1], ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
            assertEquals(answer[2], AppConstant.cityID);
            assertEquals(answer[3], AppConstant.districtID);
            assertEquals(answer[4], SharePreferenceUtil.get(context, "CITY", ""));
            assertEquals(answer[5], SharePreferenceUtil.get(context, "AREA", ""));
            TestSupport.settle();
            // After settling, each listed page must exist exactly once, so answering the dialog
            // stacks no duplicate pages; the service page is not in this list.
            for (String page : new String[]{"newsMainFragment", "attentionMainFragment", "videoMainFragment", "careMainFragment"}) {
                assertEquals(page, 1, count(activity, page));
            }
        }
        // Although the second pass switched to 泉州, the stored list still holds only the 厦门 entry,
        // now with its IDs filled in.
        assertEquals("[{\"city\":\"厦门市\",\"cityID\":\"350200\",\"district\":\"思明区\",\"districtID\":\"350203\"}]",
                SharePreferenceUtil.get(context, "cityList", ""));
    }

    /**
     * Follows or unfollows a tenant for the stored token by calling the API directly and blocking
     * until the first reply arrives. As the refresh test shows, type 1 adds the tenant and type 2
     * removes it. The params go in a SortedMap, so they reach apiSign ordered by key.
     */
    private static void follow(String tenantID, String type) {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("type", type);
        params.put("tenantID", tenantID);
        params.put("token", (String) SharePreferenceUtil.get(RuntimeEnvironment.getApplication(), "token", ""));
        Api.getDefault(0).addtenant(RequestBean.getVerDevice(RequestBean.apiSign(params)), params).toBlocking().first();
    }

    @Test
    public void aMembersFollowedTenantsAreLoadedAtStartAndOnRefresh() throws Exception {
        // T1 is followed before the screen opens, so the start-up load must yield exactly [T1].
        TestSupport.login("main-follower");
        follow("T1", "1");
        MainScreen.open();
        TestSupport.waitUntil(() -> AppConstant.attentionInfos.equals(Collections.singletonList("T1")));

        // After following T5 and unfollowing T1, the refresh event reloads the list, which must
        // become [T5].
        follow("T5", "1");
        follow("T1", "2");
        EventBus.getDefault().post(new RefreshAttentionListEn());
        TestSupport.waitUntil(() -> AppConstant.attentionInfos.equals(Collections.singletonList("T5")));
    }

    /** Tab 2, the middle tab, shows its (empty) page as the others do. */
    @Test
    public void eachTabShowsItsPageAndTheCurrentTabSurvivesRecreation() throws Exception {
        MainScreen.reset();
        ActivityController<MainActivity> controller = MainScreen.launch();
        MainActivity activity = MainScreen.waitForHome(controller.get());
        // Tabs are visited 1, 2, 3, 4 and back to 0, and each tap must leave only that tab's page
        // visible, including the untitled middle tab.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            MainScreen.tapTab(activity, i);
            assertEquals(Collections.singletonList(PAGES[i]), shown(activity));
        }
        // Tab 3 is left current so that recreation can be checked to restore it.
        MainScreen.tapTab(activity, 3);

        controller.recreate();
        MainActivity recreated = controller.get();
        CommonTabLayout tabs = recreated.findViewById(R.id.tab_layout);
        // The test waits for the recreated tab bar to report tab 3 rather than reading it at once.
        TestSupport.waitUntil(() -> tabs.getCurrentTab() == 3);
        assertEquals(Collections.singletonList("videoMainFragment"), shown(recreated));
        MainScreen.tapTab(recreated, 0);
        assertEquals(Collections.singletonList("newsMainFragment"), shown(recreated));
        MainScreen.tapTab(recreated, 2);
        assertEquals(Collections.singletonList("serviceMainFragment"), shown(recreated));
        // After recreation the service page must exist once, not once per activity instance.
        assertEquals(1, count(recreated, "serviceMainFragment"));
    }

    /**
     * pane names which of the attention page's panes must be shown: fl_commend or fl_attention in
     * these tests.
     */
    private static void assertOnTheAttentionTab(MainActivity activity, int pane) {
        assertEquals(1, ((CommonTabLayout) activity.findViewById(R.id.tab_layout)).getCurrentTab());
        assertEquals(Collections.singletonList("attentionMainFragment"), shown(activity));
        assertTrue(MainScreen.fragment(activity, "attentionMainFragment").getView().findViewById(pane).isShown());
    }

    @Test
    public void switchEventAndTheSeeFollowedLinksOpenTheAttentionTab() throws Exception {
        TestSupport.login("main-switcher");
        MainActivity activity = MainScreen.open();
        MainScreen.tapTab(activity, 4);
        // A SwitchEvent posted while tab 4 is current must move to the attention tab on its
        // fl_commend pane.
        EventBus.getDefault().post(new SwitchEvent());
        idle();
        assertOnTheAttentionTab(activity, R.id.fl_commend);

        MainScreen.tapTab(activity, 4);
        // The care page's ll_attention link lands on the fl_attention pane instead.
        MainScreen.fragment(activity, "careMainFragment").getView().findViewById(R.id.ll_attention).performClick();
        idle();
        assertOnTheAttentionTab(activity, R.id.fl_attention);

        MainScreen.tapTab(activity, 0);
        View home = MainScreen.fragment(activity, "newsMainFragment").getView();
        // The 鼓楼 channel is selected, and the loop then keeps the last AreaPageFragment among the
        // home page's child fragments.
        Screens.withText(home.findViewById(R.id.tabs), "鼓楼").performClick();
        AreaPageFragment area = null;
        for (Fragment f : MainScreen.fragment(activity, "newsMainFragment").getChildFragmentManager().getFragments()) {
            area = f instanceof AreaPageFragment ? (AreaPageFragment) f : area;
        }
        View more = area.getView().findViewById(R.id.tv_more);
        // The test waits until tv_more is shown before clicking it, and the click must open the
        // attention tab on fl_commend.
        TestSupport.waitUntil(more::isShown);
        more.performClick();
        idle();
        assertOnTheAttentionTab(activity, R.id.fl_commend);
    }

    /** Recreated before the start's replies came (none came), the pages are made one by one as their tabs are tapped. */
    @Test
    public void pagesMadeByTabTapsAfterAnEarlyRecreationStillSwitch() throws Exception {
        // The API base is pointed at a local port where nothing answers, so the first launch gets
        // no replies. The real URL is restored before recreation, and the later tab taps and
        // SwitchEvent must still reach the attention tab.
        ApiConstants.BASE_URL = "http://127.0.0.1:1/";
        MainScreen.reset();
        ActivityController<MainActivity> controller = MainScreen.launch();
        ApiConstants.BASE_URL = backend.getUrl();
        controller.recreate();
        MainActivity activity = MainScreen.waitForHome(controller.get());
        MainScreen.tapTab(activity, 1);
        MainScreen.tapTab(activity, 0);
        EventBus.getDefault().post(new SwitchEvent());
        idle();
        assertOnTheAttentionTab(activity, R.id.fl_commend);
    }

    @Test
    public void theVideoTabPagesItsTags() throws Exception {
        MainActivity activity = MainScreen.open();
        MainScreen.tapTab(activity, 3);
        View page = MainScreen.fragment(activity, "videoMainFragment").getView();
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Tag titles are read only after the pager has an adapter.
        TestSupport.waitUntil(() -> pager.getAdapter() != null);
        ViewGroup tags = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // Each row holds the tag title, the VIDEO_TYPE argument of that page's VideosFragment, and
        // a video title that must appear in that page.
        String[][] expected = {{"普法", "v1", "交警教你安全驾驶"}, {"警情", "v2", "警情回放：深夜救助醉酒男子"}};
        for (int i = 0; i < 2; i++) {
            // The title is copied to a local because the lambda below cannot capture the changing
            // i.
            String video = expected[i][2];
            TextView tag = (TextView) tags.getChildAt(i);
            assertEquals(expected[i][0], tag.getText().toString());
            tag.performClick();
            assertEquals(i, pager.getCurrentItem());
            // getItem on the adapter reaches the page's fragment, so its arguments can be checked.
            VideosFragment videos = (VideosFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertEquals(expected[i][1], videos.getArguments().getString("VIDEO_TYPE"));
            TestSupport.waitUntil(() -> Screens.withText(videos.getView(), video) != null);
        }
    }
}
