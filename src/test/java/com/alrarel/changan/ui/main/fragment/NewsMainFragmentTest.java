/*
 * Drives the home tab against a local backend, with MainActivity opened freshly for each test in
 * setUp. The tests cover channel management, the recommend page's rows and paging, the area page
 * and its area change, and a plain channel page. Taps go through tap, which runs the main looper
 * and returns the next started intent. Other screens such as NewsChannelActivity and
 * AreaLocationActivity are built with Robolectric from those intents, and their results are handed
 * back to MainActivity. List helpers count rows without the three non-content positions and lay
 * lists out by hand so that rows can be found and the list can scroll to its end.
 */
package com.alrarel.changan.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.answer.activity.ActivityRulesActivity;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.main.MainScreen;
import com.alrarel.changan.ui.main.activity.AdActivity;
import com.alrarel.changan.ui.main.activity.AreaLocationActivity;
import com.alrarel.changan.ui.main.activity.BillboardListActivity;
import com.alrarel.changan.ui.main.activity.MainActivity;
import com.alrarel.changan.ui.main.activity.SearchWordActivity;
import com.alrarel.changan.ui.main.activity.WebViewActivity;
import com.alrarel.changan.ui.news.activity.NewsChannelActivity;
import com.alrarel.changan.ui.news.activity.NewsPhotoDetailActivity;
import com.alrarel.changan.ui.news.activity.NewsSpecialDetailActivity;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.common.commonutils.ACache;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (tab 0 of MainActivity, opened as the launcher opens it): its channels, the
 * recommend, area and other channel pages, and the header's entries.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsMainFragmentTest {
    private BackendServer backend;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Every test starts on tab 0 of a newly opened MainActivity.
        activity = MainScreen.open();
    }

    @After
    public void tearDown() {
        MainScreen.close();
        backend.stop();
    }

    @Test
    public void channelsAreTheBuiltInThenTheBackendsDefaultOnesKeptAndManagedAndTheHeaderOpensItsScreens() throws Exception {
        // The tab titles are the built-in channels followed by the backend's default ones. The
        // header's city, search button and search field each open their screen.
        assertEquals(Arrays.asList("推荐", "鼓楼", "时政", "法治", "公示"), titles());
        assertEquals("福州", text(home().findViewById(R.id.tv_city)));
        assertEquals(AreaLocationActivity.class.getName(), tap(home().findViewById(R.id.tv_city)).getComponent().getClassName());
        assertEquals(SearchWordActivity.class.getName(), tap(home().findViewById(R.id.tv_search)).getComponent().getClassName());
        assertEquals(SearchWordActivity.class.getName(), tap(home().findViewById(R.id.et_search)).getComponent().getClassName());

        Intent manage = tap(home().findViewById(R.id.add_channel_iv));
        Activity channels = Robolectric.buildActivity(NewsChannelActivity.class, manage).setup().get();
        // The channel manager loads its lists asynchronously, so each step waits. Adding a channel
        // moves it into rv_mine and makes six kept channels.
        TestSupport.waitUntil(() -> channel(channels, R.id.rv_more, "生活") != null);
        tap(channel(channels, R.id.rv_more, "生活"));
        TestSupport.waitUntil(() -> channel(channels, R.id.rv_mine, "生活") != null);
        TestSupport.waitUntil(() -> kept(channels).size() == 6);
        tap(channels.findViewById(R.id.tv_edit));
        // In edit mode, dragging the new channel onto the third channel's place must store it at
        // index 2 of the six kept channels.
        drag(channels.findViewById(R.id.rv_mine), channel(channels, R.id.rv_mine, "生活"), channel(channels, R.id.rv_mine, "时政"));
        TestSupport.waitUntil(() -> {
            List<ChannelNameEntity> mine = kept(channels);
            return mine.size() == 6 && mine.get(2).title.equals("生活");
        });
        tap(channels.findViewById(R.id.tv_edit));
        // Leaving edit mode and tapping the channel chooses it. The manager's result is then
        // delivered to MainActivity, and the looper is idled so the tabs rebuild.
        tap(channel(channels, R.id.rv_mine, "生活"));
        shadowOf(activity).receiveResult(manage, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("推荐", "鼓楼", "生活", "时政", "法治", "公示"), titles());
        // The pager jumps to the chosen channel at index 2, whose fragment carries naviID "n4".
        assertEquals(2, pager().getCurrentItem());
        assertEquals("n4", page(2).getArguments().getString("naviID"));

        // A second open reads the kept order back, so it must keep the new channel at index 2.
        activity = MainScreen.open();
        assertEquals(Arrays.asList("推荐", "鼓楼", "生活", "时政", "法治", "公示"), titles());
    }

    @Test
    public void recommendRowsOpenTheirScreensAndAReadRaisesTheCount() throws Exception {
        IRecyclerView list = page(0).getView().findViewById(R.id.irc);
        // The recommend list must reach 21 rows, the same first-page count the next test waits
        // for.
        TestSupport.waitUntil(() -> rows(list) == 4 + 2 + 15);
        View banner = Screens.row(list, 1).findViewById(R.id.banner_guide_background);
        assertTrue(banner.isShown());
        // The first child of the banner's first child is the tappable slide. It opens the rules
        // screen for period "P1".
        Intent rules = tap(((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0));
        assertEquals(ActivityRulesActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("P1", ((RulesEntity) rules.getSerializableExtra("rulesEntity")).getPeriodID());

        // Each row type opens its own screen with its own extra: billboard type, video article ID,
        // news type, special ID, ad link and ad article ID.
        Intent next = tap(row(list, "人民调解委员会名单公示"));
        assertEquals(BillboardListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("type"));
        next = tap(row(list, "交警教你安全驾驶"));
        assertEquals(VideosDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A27", next.getStringExtra("articleID"));
        next = tap(row(list, "法院公开审理一起非法集资案"));
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("news_type"));
        next = tap(row(list, "宪法宣传周"));
        assertEquals(NewsSpecialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S2", next.getStringExtra("NEWS_POST_ID"));
        next = tap(row(list, "公益广告：诚信守法"));
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(backend.getUrl() + "ad.html", next.getStringExtra("link"));
        next = tap(row(list, "全民反诈 从我做起"));
        assertEquals(AdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A31", next.getStringExtra("articleID"));
        RecyclerView interest = null;
        // Positions are searched from 2, the first content position, for the row that holds the
        // tenant strip.
        for (int i = 2; interest == null; i++) {
            interest = Screens.row(list, i).findViewById(R.id.irc_prussian);
        }
        // The strip's first child is tenant T1, whose item opens its detail screen.
        next = tap(interest.getChildAt(0).findViewById(R.id.ll_item));
        assertEquals(PrussianDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T1", next.getStringExtra("tenantID"));

        View article = row(list, "社区矫正工作经验交流");
        next = tap(article);
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        // The read count travels as a string extra. Setting up the detail screen counts a read,
        // and the same row view then shows 221.
        assertEquals("1", next.getStringExtra("news_type"));
        assertEquals("220", next.getStringExtra("read_num"));
        Robolectric.buildActivity(NewsTopDetailActivity.class, next).setup();
        TestSupport.waitUntil(() -> text(article.findViewById(R.id.tv_view_number)).equals("221"));
    }

    @Test
    public void recommendLoadsMoreNewsToTheEndAndARefreshReloadsTheFirstPage() throws Exception {
        IRecyclerView list = page(0).getView().findViewById(R.id.irc);
        TestSupport.waitUntil(() -> rows(list) == 21);
        scrollToTheEnd(list);
        // Scrolling to the end loads the next page, which adds 12 rows to the 21.
        TestSupport.waitUntil(() -> rows(list) == 21 + 12);
        Intent next = tap(row(list, "检察官讲述公益诉讼故事").findViewById(R.id.news_summary_photo_iv_left));
        assertEquals(NewsPhotoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A15", next.getStringExtra("NEWS_POST_ID"));
        scrollToTheEnd(list);
        // The footer sits right after the content, at position 2 + rows. A second scroll to the
        // end finds no more news, and the footer's status becomes THE_END.
        LoadMoreFooterView footer = (LoadMoreFooterView) Screens.row(list, 2 + rows(list));
        TestSupport.waitUntil(() -> footer.getStatus() == LoadMoreFooterView.Status.THE_END);

        // A refresh drops the later page, so its title disappears, the count returns to 21 and
        // position 8 holds the first page's ad again.
        Screens.pullToRefresh(list);
        TestSupport.waitUntil(() -> row(list, "检察官讲述公益诉讼故事") == null);
        assertEquals("公益广告：诚信守法", text(Screens.row(list, 2 + 6).findViewById(R.id.news_summary_title_tv)));
        assertEquals(21, rows(list));
    }

    @Test
    public void areaPageShowsTheAreasTenantsAndArticlesAndChangingTheAreaRenamesItsTab() throws Exception {
        View area = page(1).getView();
        RecyclerView tenants = area.findViewById(R.id.irc_prussian);
        IRecyclerView list = area.findViewById(R.id.irc_news);
        // The area page waits for both lists: eight tenants in the strip and ten articles.
        TestSupport.waitUntil(() -> names(tenants).size() == 8 && rows(list) == 10);
        assertTrue(names(tenants).contains("鼓楼公安"));
        assertEquals("校园周边交通秩序整治", text(Screens.row(list, 3).findViewById(R.id.news_summary_title_tv)));
        Intent next = tap(Screens.row(list, 3).findViewById(R.id.ll_root));
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A23", next.getStringExtra("NEWS_POST_ID"));

        Intent choose = tap(area.findViewById(R.id.ll_location));
        Activity location = Robolectric.buildActivity(AreaLocationActivity.class, choose).setup().get();
        RecyclerView districts = location.findViewById(R.id.rv_area);
        // The location screen lists four districts. Tapping the second renames the area tab to
        // "台江" at once, before any result is delivered.
        TestSupport.waitUntil(() -> districts.getChildCount() == 4);
        tap(districts.getChildAt(1));
        assertEquals(Arrays.asList("推荐", "台江", "时政", "法治", "公示"), titles());
        // Only the result code is delivered. The page then reloads its tenants and articles for
        // the new area.
        shadowOf(activity).receiveResult(choose, shadowOf(location).getResultCode(), null);
        View changed = page(1).getView();
        TestSupport.waitUntil(() -> names(changed.findViewById(R.id.irc_prussian)).contains("台江公安")
                && !names(changed.findViewById(R.id.irc_prussian)).contains("鼓楼公安"));
        assertEquals("社区矫正工作经验交流", text(Screens.row(changed.findViewById(R.id.irc_news), 3).findViewById(R.id.news_summary_title_tv)));
    }

    @Test
    public void otherChannelPagesListTheirArticlesPageByPageAndOpenThem() throws Exception {
        // The tab strip's first child holds the tab views, and tab 3 is a plain channel page.
        tap(((ViewGroup) ((ViewGroup) home().findViewById(R.id.tabs)).getChildAt(0)).getChildAt(3));
        assertEquals(3, pager().getCurrentItem());
        IRecyclerView list = page(3).getView().findViewById(R.id.irc_news);
        // The page shows 10 rows. Scrolling to the end adds 3 more, making 13, and position 14 is
        // the last of them.
        TestSupport.waitUntil(() -> rows(list) == 10);
        Intent next = tap(Screens.row(list, 2).findViewById(R.id.ll_root));
        assertEquals(VideosDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A28", next.getStringExtra("articleID"));
        next = tap(row(list, "法官说法：网购退货那些事"));
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A20", next.getStringExtra("NEWS_POST_ID"));
        scrollToTheEnd(list);
        TestSupport.waitUntil(() -> rows(list) == 13);
        assertEquals("鼓楼警方破获一起盗窃电动车案", text(Screens.row(list, 14).findViewById(R.id.news_summary_title_tv)));
    }

    private View home() {
        return MainScreen.fragment(activity, "newsMainFragment").getView();
    }

    private ViewPager pager() {
        return home().findViewById(R.id.view_pager);
    }

    private Fragment page(int position) {
        // The page is taken from the pager's adapter at the given position.
        return ((FragmentPagerAdapter) pager().getAdapter()).getItem(position);
    }

    private List<String> titles() {
        // The first child of the tab strip holds one text view per tab, read in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home().findViewById(R.id.tabs)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(text(tabs.getChildAt(i)));
        }
        return titles;
    }

    /** Taps a view as a user does and returns the activity it starts, if any. */
    private Intent tap(View view) {
        // Idling the main looper runs the click's posted work before the started intent is read.
        // It returns null when nothing was started.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The channels kept under "CHANNEL_MINE"; none while the model is still writing them. */
    private static List<ChannelNameEntity> kept(Activity channels) {
        // The model keeps the list under "CHANNEL_MINE" in ACache. An empty list stands in while
        // that entry has not been written yet.
        Object mine = ACache.get(channels).getAsObject("CHANNEL_MINE");
        return mine == null ? new ArrayList<>() : (List<ChannelNameEntity>) mine;
    }

    private static View channel(Activity channels, int list, String title) {
        RecyclerView rows = channels.findViewById(list);
        // Only children currently laid out are searched, so a channel that is not on screen gives
        // null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i).findViewById(R.id.news_channel_tv)).equals(title)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The tappable part of the list row titled title, or null. */
    private static View row(IRecyclerView list, String title) {
        // Positions 0 and 1 and the final footer are skipped. If the row has an ll_root, that
        // inner view is returned, since it is the part that takes the tap.
        for (int i = 2; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = Screens.row(list, i);
            View titleView = row.findViewById(R.id.news_summary_title_tv);
            if (titleView != null && text(titleView).equals(title)) {
                View root = row.findViewById(R.id.ll_root);
                return root != null ? root : row;
            }
        }
        return null;
    }

    private static int rows(RecyclerView list) {
        // Unlike the attention test's helper, a missing adapter counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount() - 3;
    }

    /** Long-presses row in list and drags it, step by step, a little past the place of the row onto. */
    private static void drag(RecyclerView list, View row, View onto) {
        // The drag starts at the row's center and moves by the offset between the two rows'
        // positions.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        float dx = onto.getX() - row.getX(), dy = onto.getY() - row.getY();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding still for one second after ACTION_DOWN makes the press a long press, which
        // starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i <= 12; i++) {
            int action = i < 12 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Steps 0 to 11 move by min(i, 11) / 10 of the offset: 0, 0.1, up to 1.0 and then 1.1.
            // Step 12 lifts the finger at 1.1, 10% past the target row. Idling 100 ms between
            // steps lets the drag follow each move.
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x + dx * Math.min(i, 11) / 10, y + dy * Math.min(i, 11) / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<String> names(RecyclerView tenants) {
        List<String> names = new ArrayList<>();
        // A very wide exact width gives the strip room to lay out its tenants as children. Only
        // laid-out children are read.
        tenants.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
        tenants.layout(0, 0, 20000, tenants.getMeasuredHeight());
        for (int i = 0; i < tenants.getChildCount(); i++) {
            names.add(text(tenants.getChildAt(i).findViewById(R.id.tv_tenant_name)));
        }
        return names;
    }

    private static void scrollToTheEnd(RecyclerView list) {
        // A fixed 300 px viewport makes the large scroll reach the last row. Idling then runs the
        // load-more work the scroll triggers.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 1000000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
