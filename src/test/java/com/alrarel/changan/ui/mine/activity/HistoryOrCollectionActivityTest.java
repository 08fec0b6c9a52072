/*
 * Robolectric tests of the screen that lists either reading history (type 1) or collections (type
 * 2). setUp starts the backend and logs in as "reader". Each test first records reads or
 * collections through NewsTopDetailModel and waits for the backend to reply, then opens the screen
 * and inspects the IRecyclerView. open() must run before rows() or scrollToTheEnd(), because it
 * sets activity and list.
 */
package com.alrarel.changan.ui.mine.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.ui.news.model.NewsTopDetailModel;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryOrCollectionActivityTest {
    private BackendServer backend;
    private HistoryOrCollectionActivity activity;
    /**
     * Cached by open(); its adapter also counts a refresh header, header views and a load-more
     * footer besides the articles.
     */
    private IRecyclerView list;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.login("reader");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void historyListsTheReadArticlesPageByPageAndARowOpensItsDetail() throws Exception {
        // Each pair is {articleID, tenantID}. The first page shows five of these six reads, and
        // the sixth arrives only after scrolling to the end.
        String[][] articles = {{"A1", "T1"}, {"A2", "T2"}, {"A3", "T5"}, {"A4", "T5"}, {"A5", "T6"}, {"A6", "T8"}};
        for (String[] a : articles) {
            await(new NewsTopDetailModel().addRead("1", a[1], a[0]));
        }
        open(1);
        assertEquals("浏览历史", text(activity.findViewById(R.id.tv_title)));
        TestSupport.waitUntil(() -> rows() == 5);
        // Position 2 is the first article, after the refresh header and header views. It holds A6,
        // the most recent read, as the click below shows.
        View first = Screens.row(list, 2);
        assertEquals("检察机关开展未成年人保护宣传", text(first.findViewById(R.id.news_summary_title_tv)));
        TextView reads = first.findViewById(R.id.tv_view_number);
        // Kept so the same view can be checked again after the detail screen counts a read.
        assertEquals("61", text(reads));

        // After the first scroll the sixth read loads. After the second there is nothing more: the
        // footer sits at 2 + 6 = position 8 and reports THE_END, and the count stays at 6.
        scrollToTheEnd();
        TestSupport.waitUntil(() -> rows() == 6);
        assertEquals("警方提醒：谨防冒充客服退款诈骗", text(Screens.row(list, 7).findViewById(R.id.news_summary_title_tv)));
        scrollToTheEnd();
        LoadMoreFooterView footer = (LoadMoreFooterView) Screens.row(list, 2 + 6);
        TestSupport.waitUntil(() -> footer.getStatus() == LoadMoreFooterView.Status.THE_END);
        assertEquals(6, rows());

        Screens.row(list, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A6", next.getStringExtra(AppConstant.NEWS_POST_ID));
        assertEquals("T8", next.getStringExtra(AppConstant.NEWS_TENANT_ID));
        assertEquals("1", next.getStringExtra("news_type"));
        assertEquals("61", next.getStringExtra("read_num"));
        Robolectric.buildActivity(NewsTopDetailActivity.class, next).setup();
        // Opening the detail counts a read on the backend, and the row's view changes from 61 to
        // 62 without reopening the list.
        TestSupport.waitUntil(() -> text(reads).equals("62"));
    }

    @Test
    public void collectionsListTheCollectedArticlesRefreshAndAVideoOpensThePlayer() throws Exception {
        // The later collection, A25, is listed first, at position 2.
        await(new NewsTopDetailModel().addCollection("1", "T5", "A3"));
        await(new NewsTopDetailModel().addCollection("1", "T6", "A25"));
        open(2);
        assertEquals("我的收藏", text(activity.findViewById(R.id.tv_title)));
        TestSupport.waitUntil(() -> rows() == 2);
        assertEquals("一分钟看懂民法典", text(Screens.row(list, 2).findViewById(R.id.news_summary_title_tv)));
        assertEquals("暑期防溺水安全提示", text(Screens.row(list, 3).findViewById(R.id.news_summary_title_tv)));

        // With T6 followed, the row puts isAttention true on the player intent.
        AppConstant.attentionInfos.add("T6");
        Screens.row(list, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A25", next.getStringExtra("articleID"));
        assertEquals("T6", next.getStringExtra("tenantID"));
        assertTrue(next.getBooleanExtra("isAttention", false));
        assertEquals("1", next.getStringExtra("type"));

        // Collecting A3 a second time removes it, as the refreshed list of one row shows.
        await(new NewsTopDetailModel().addCollection("1", "T5", "A3"));
        Screens.pullToRefresh(list);
        TestSupport.waitUntil(() -> rows() == 1);
        assertEquals("一分钟看懂民法典", text(Screens.row(list, 2).findViewById(R.id.news_summary_title_tv)));
    }

    /** Opens the screen with the intent the 我的 tab's history (1) or collection (2) entry starts. */
    private void open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryOrCollectionActivity.class);
        intent.putExtra("type", type);
        activity = Robolectric.buildActivity(HistoryOrCollectionActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.irc_his_collection);
    }

    /** The article rows, without the refresh header, the header views and the load-more footer. */
    private int rows() {
        // For example, six articles give an adapter count of 9, so this returns 6.
        return list.getAdapter().getItemCount() - 3;
    }

    private void scrollToTheEnd() {
        // The list has no size until it is measured and laid out. A 1080×300 viewport lets
        // scrollBy reach the end and trigger load-more, and idling the main looper runs the
        // callbacks the scroll posted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a model's request and waits for its reply. */
    private static void await(Observable<?> call) throws Exception {
        // Set by the first item the observable emits; waitUntil polls it, so the test continues
        // only after the backend has replied.
        AtomicBoolean done = new AtomicBoolean();
        call.subscribe(o -> done.set(true));
        TestSupport.waitUntil(done::get);
    }

    private static String text(View view) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view).getText().toString();
    }
}
