/*
 * Robolectric tests for the tenant detail screen opened for tenant T1, each run against a backend
 * that setUp starts and tearDown stops. Each test also registers itself on the default EventBus,
 * so the tenant ID of every PrussianRefreshEvent posted during the test lands in refreshed. open()
 * builds the activity with a tenantID extra and waits until the follow label has text, which
 * happens once the tenant has loaded. tab() selects a tab, drains the main looper and then finds
 * the shown fragment by its type. The tests check the header, following and sharing, and the
 * paging and read counts of the three tabs; read() adds reads from outside the screen.
 */
package com.alrarel.changan.ui.attention;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.bean.PrussianRefreshEvent;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.attention.fragment.DynamicFragment;
import com.alrarel.changan.ui.attention.fragment.MatrixFragment;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosPrussianFragment;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import backend.BackendServer;

import static com.alrarel.changan.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrussianDetailActivityTest {
    /**
     * Started fresh in each setUp and stopped in tearDown, so no backend state carries over
     * between tests.
     */
    private BackendServer backend;
    private PrussianDetailActivity activity;
    /**
     * Tenant IDs in the order the events arrived; JUnit creates a new instance per test, so the
     * list starts empty each time.
     */
    private final List<String> refreshed = new ArrayList<>();

    /**
     * Called by EventBus only between the register in setUp and the unregister in tearDown.
     */
    @Subscribe
    public void onEvent(PrussianRefreshEvent event) {
        refreshed.add(event.mTenantID);
    }

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // Registering before any screen opens means no refresh event posted during the test is
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared by the whole process, so a registration left in place
        // would keep this finished test receiving later tests' events.
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /** Opens the page of tenant T1 (福州公安) as a tenant row does. */
    private void open() throws Exception {
        // The tenantID extra is the only input the screen gets, the same one a tenant row passes
        // on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrussianDetailActivity.class).putExtra("tenantID", "T1");
        activity = Robolectric.buildActivity(PrussianDetailActivity.class, intent).setup().get();
        // The follow label stays empty until the tenant arrives, as followAndShareWaitForTheTenant
        // shows, so non-empty text marks the data as loaded.
        TestSupport.waitUntil(() -> !text(activity.findViewById(R.id.tv_attention)).isEmpty());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }


    /**
     * The unchecked cast cannot fail, because the loop returns only fragments that pass
     * type.isInstance.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(int index, Class<T> type) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(index).select();
        // Idling the main looper runs the fragment transaction that the tab selection queued, so
        // the new tab's fragment is in the list before the search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        // Thrown when no fragment of that type is attached after the tab switch.
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void showsTheTenantAndItsTabs() throws Exception {
        open();
        // These values come from the backend's T1 record, which has 1200 fans, 770 reads and 0
        // collects.
        assertEquals("福州公安", text(activity.findViewById(R.id.tv_area)));
        assertEquals("福州市公安局", text(activity.findViewById(R.id.tv_name)));
        assertEquals("1200", text(activity.findViewById(R.id.tv_fans_number)));
        assertEquals("770", text(activity.findViewById(R.id.tv_read_number)));
        assertEquals("0", text(activity.findViewById(R.id.tv_collect_number)));
        assertEquals("关注", text(activity.findViewById(R.id.tv_attention)));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("动态", tabs.getTabAt(0).getText());
        assertEquals("视频", tabs.getTabAt(1).getText());
        assertEquals("矩阵", tabs.getTabAt(2).getText());
    }

    @Test
    public void followsUnfollowsAndShares() throws Exception {
        // Logs in first; matrixTabFollowsAfterALogin shows that a follow tap without a login opens
        // a dialog instead of following.
        TestSupport.login("fan");
        open();
        View follow = activity.findViewById(R.id.tv_attention);
        click(follow);
        TestSupport.waitUntil(() -> text(follow).equals("已关注"));
        assertTrue(AppConstant.attentionInfos.contains("T1"));
        click(follow);
        TestSupport.waitUntil(() -> text(follow).equals("关注"));
        assertFalse(AppConstant.attentionInfos.contains("T1"));
        // Two events arrive, one per follow change, and the second one is the unfollow of T1.
        assertEquals(2, refreshed.size());
        assertEquals("T1", refreshed.get(1));

        click(activity.findViewById(R.id.iv_right));
        Screens.chooseOnShareBoard("微信");
        // Picking 微信 on the share board closes the share dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void followAndShareWaitForTheTenant() throws Exception {
        // With the server unreachable the tenant never loads, so the screen stays in its pre-data
        // state.
        ApiConstants.BASE_URL = TestSupport.unreachableUrl();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrussianDetailActivity.class).putExtra("tenantID", "T1");
        activity = Robolectric.buildActivity(PrussianDetailActivity.class, intent).setup().get();
        // Lets the failed request finish before the taps.
        TestSupport.settle();
        click(activity.findViewById(R.id.tv_attention));
        click(activity.findViewById(R.id.iv_right));
        // Both taps are ignored: the label is still empty and no share dialog was created.
        assertEquals("", text(activity.findViewById(R.id.tv_attention)));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void articlesTabPagesAndCountsReads() throws Exception {
        open();
        IRecyclerView list = tab(0, DynamicFragment.class).getView().findViewById(R.id.irc_news);
        // 2 + 4 + 1 is the two IRecyclerView header rows, four articles and the load-more footer,
        // so row 2 is the first article and row 2 + 4 is the footer.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 + 4 + 1);
        View first = Screens.row(list, 2);
        assertEquals("福州警方侦破跨省网络赌博案", text(first.findViewById(R.id.news_summary_title_tv)));
        TextView reads = first.findViewById(R.id.tv_view_number);
        assertEquals("210", text(reads));

        // The tap opens NewsTopDetailActivity for post A21; building that activity records a read,
        // and the count in the list row goes from 210 to 211.
        click(first);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A21", next.getStringExtra(AppConstant.NEWS_POST_ID));
        Robolectric.buildActivity(NewsTopDetailActivity.class, next).setup();
        TestSupport.waitUntil(() -> text(reads).equals("211"));

        // Calls load-more directly; the backend has no further page, so the footer ends at THE_END
        // and the count stays at 7.
        tab(0, DynamicFragment.class).onLoadMore(null);
        LoadMoreFooterView footer = (LoadMoreFooterView) Screens.row(list, 2 + 4);
        TestSupport.waitUntil(() -> footer.getStatus() == LoadMoreFooterView.Status.THE_END);
        assertEquals(2 + 4 + 1, list.getAdapter().getItemCount());

        // The read is added outside the screen, so only a refresh can show it; row 3, the second
        // article, then reads 161 while the item count stays at 7, which shows that a refresh
        // replaces rows rather than appending them.
        read("A16");
        Screens.pullToRefresh(list);
        TestSupport.waitUntil(() -> text(Screens.row(list, 3).findViewById(R.id.tv_view_number)).equals("161"));
        assertEquals(2 + 4 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void videosTabOpensVideosAndCountsReads() throws Exception {
        open();
        IRecyclerView list = tab(1, VideosPrussianFragment.class).getView().findViewById(R.id.irv_video);
        // Two header rows, one video and the footer.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 + 1 + 1);
        View row = Screens.row(list, 2);
        TextView reads = row.findViewById(R.id.tv_view_number);
        assertEquals("260", text(reads));

        click(row.findViewById(R.id.tv_title));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A26", next.getStringExtra("articleID"));
        // The read is counted only after the video page loads and play is tapped, which moves the
        // row's count from 260 to 261.
        VideosDetailActivity video = Robolectric.buildActivity(VideosDetailActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> !text(video.findViewById(R.id.tv_title)).isEmpty());
        click(Screens.withText(video.findViewById(R.id.videoplayer), "播放"));
        TestSupport.waitUntil(() -> text(reads).equals("261"));

        // A refresh that cannot reach the server must still clear IRecyclerView's private
        // refreshing flag, which is read here by reflection.
        ApiConstants.BASE_URL = TestSupport.unreachableUrl();
        Screens.pullToRefresh(list);
        TestSupport.waitUntil(() -> !(Boolean) ReflectionHelpers.getField(list, "refreshing"));
    }

    @Test
    public void matrixTabFollowsAfterALogin() throws Exception {
        open();
        IRecyclerView list = tab(2, MatrixFragment.class).getView().findViewById(R.id.irv_matrix);
        // Two header rows, four matrix tenants and the footer.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 + 4 + 1);
        View follow = Screens.row(list, 2).findViewById(R.id.tv_attention_name);
        assertEquals("鼓楼公安", text(Screens.row(list, 2).findViewById(R.id.tv_official_name)));
        assertEquals("关注", text(follow));
        // Without a login the follow tap opens the share-style dialog that holds ll_qq instead of
        // following.
        click(follow);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));

        // After a login the same view follows T2, and the row's label switches to 已关注.
        TestSupport.login("matrix");
        click(follow);
        TestSupport.waitUntil(() -> AppConstant.attentionInfos.contains("T2"));
        assertEquals("已关注", text(Screens.row(list, 2).findViewById(R.id.tv_attention_name)));

        // Tapping a tenant row opens another detail screen for that tenant, here T3.
        click(Screens.row(list, 3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrussianDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T3", next.getStringExtra("tenantID"));
    }

    /** Another member reads article id. */
    private void read(String id) {
        // type 1 with a linkID adds one read to that article; blocking on first() makes the read
        // land on the backend before the test goes on to refresh.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("type", "1");
        params.put("linkID", id);
        Api.getDefault(0).addRead(RequestBean.getVerDevice(RequestBean.apiSign(params)), params).toBlocking().first();
    }
}
