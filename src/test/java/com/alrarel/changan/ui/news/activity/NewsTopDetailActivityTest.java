/*
 * Robolectric tests of the article detail screen, run against the backend. open() starts article
 * A2 of tenant T2 with a read count of 20 and waits until the read shows 21 and the praise and
 * follow labels are filled, which means the detail has loaded. click() taps a view and idles the
 * main looper. detail() and tenant() query the API directly with signed, sorted parameters and
 * block for the reply, so tests can check state on the backend as well as on screen.
 */
package com.alrarel.changan.ui.news.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.main.adapter.AreaPrussianAdapter;
import com.alrarel.changan.ui.mine.adapter.ArticlePageAdapter;
import com.alrarel.common.basebean.BaseRespose;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import backend.BackendServer;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTopDetailActivityTest {
    private BackendServer backend;
    private NewsTopDetailActivity activity;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // These are static and persist across tests, so they are blanked here to keep a value from
        // another test from carrying over.
        AppConstant.cityID = "";
        AppConstant.districtID = "";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens article A2 of tenant T2 (鼓楼公安) as a list row does, with its read count 20. */
    private void open() throws Exception {
        Intent intent = Screens.startedBy(from -> NewsTopDetailActivity.startAction(from, "A2", "T2", "1", "20"));
        activity = Robolectric.buildActivity(NewsTopDetailActivity.class, intent).setup().get();
        // 21 is the 20 passed in plus the read counted on opening.
        TestSupport.waitUntil(() -> text(R.id.tv_read).equals("21") && !text(R.id.tv_praise).isEmpty()
                && !text(R.id.tv_attention).isEmpty());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticleAndCountsTheRead() throws Exception {
        open();
        assertEquals("鼓楼警方破获一起盗窃电动车案", text(R.id.news_summary_title_tv));
        assertEquals("鼓楼公安", text(R.id.tv_tanentname));
        assertTrue(text(R.id.tv_time).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // The body goes into the web view through loadDataWithBaseURL; the test checks that it
        // opens with a style block and embeds A2's image by its full backend URL.
        String body = shadowOf(activity.newsDetailBodyTv).getLastLoadDataWithBaseURL().data;
        assertTrue(body.startsWith("<style>") && body.contains("<img src=\"" + backend.getUrl() + "img/a2.png\"/>"));
        assertEquals("21", text(R.id.tv_read));
        assertEquals("2", text(R.id.tv_praise));
    }

    @Test
    public void praiseCollectAndShareUpdateTheArticle() throws Exception {
        TestSupport.login("reader");
        open();
        // Praise toggles: the first tap raises it from 2 to 3 with the selected icon, and the
        // second brings it back to 2.
        click(R.id.ll_praise);
        TestSupport.waitUntil(() -> text(R.id.tv_praise).equals("3"));
        assertEquals(R.drawable.ic_news_praise_selected, shadowOf(activity.ivPraise.getDrawable()).getCreatedFromResId());
        click(R.id.ll_praise);
        TestSupport.waitUntil(() -> text(R.id.tv_praise).equals("2"));

        // Collecting works from both the star and the share board, and the second attempt toggles
        // the collection off.
        click(R.id.ll_collection);
        TestSupport.waitUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_detail_star_selected, shadowOf(activity.ivCollect.getDrawable()).getCreatedFromResId());
        click(R.id.iv_right);
        Screens.chooseOnShareBoard("收藏");
        TestSupport.waitUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        click(R.id.iv_right);
        Screens.chooseOnShareBoard("微信");
        // Sharing to WeChat raises the backend's relay count to 3, and the friend-zone button
        // raises it to 4.
        TestSupport.waitUntil(() -> detail("A2").relayNum.equals("3"));
        click(R.id.ll_friend_zone);
        TestSupport.waitUntil(() -> detail("A2").relayNum.equals("4"));
    }

    @Test
    public void sharingAndTheTenantRowWaitForTheArticle() throws Exception {
        // With an unreachable base URL the article never loads, so none of the four taps may open
        // a dialog or start an activity.
        ApiConstants.BASE_URL = TestSupport.unreachableUrl();
        Intent intent = Screens.startedBy(from -> NewsTopDetailActivity.startAction(from, "A2", "T2", "1", "20"));
        activity = Robolectric.buildActivity(NewsTopDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        for (int id : new int[]{R.id.iv_right, R.id.ll_wechat, R.id.ll_friend_zone, R.id.ll_item}) {
            click(id);
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShareWhoseImageCannotLoadStillOpensTheBoard() throws Exception {
        open();
        // The backend stops after the article loads, so the share image cannot be fetched; the
        // test passes if opening the board and choosing WeChat throws nothing.
        backend.stop();
        click(R.id.iv_right);
        Screens.chooseOnShareBoard("微信");
    }

    @Test
    public void followsAndUnfollowsTheTenant() throws Exception {
        TestSupport.login("follower");
        open();
        assertEquals("关注", text(R.id.tv_attention));
        click(R.id.tv_attention);
        TestSupport.waitUntil(() -> text(R.id.tv_attention).equals("已关注"));
        assertEquals("已关注", text(R.id.tv_altas_attention));
        // The backend's tenant detail reports fllow as "1" while followed. The atlas button
        // mirrors the label and unfollows too, which sets it back to "0".
        assertEquals("1", tenant("T2").fllow);
        click(R.id.tv_altas_attention);
        TestSupport.waitUntil(() -> text(R.id.tv_attention).equals("关注"));
        assertEquals("0", tenant("T2").fllow);
    }

    @Test
    public void followWhileLoggedOutAsksForALogin() throws Exception {
        open();
        click(R.id.tv_attention);
        // The ll_qq view marks the login dialog, and the label stays 关注.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));
        assertEquals("关注", text(R.id.tv_attention));
    }

    @Test
    public void suggestionsAndTenantRowsOpenTheirPages() throws Exception {
        open();
        RecyclerView suggestions = activity.findViewById(R.id.irv_recommend);
        RecyclerView tenants = activity.findViewById(R.id.irv_prussian);
        TestSupport.waitUntil(() -> suggestions.getAdapter().getItemCount() > 0 && tenants.getAdapter().getItemCount() > 0);

        // The first suggestion's id and view count must travel in the detail intent.
        AttentionListEntity first = ((ArticlePageAdapter) suggestions.getAdapter()).get(0);
        Screens.row(suggestions, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.articleID, next.getStringExtra(AppConstant.NEWS_POST_ID));
        assertEquals(first.viewNum, next.getStringExtra("read_num"));

        String tenantID = ((AreaPrussianAdapter) tenants.getAdapter()).get(1).tenantID;
        Screens.row(tenants, 1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrussianDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tenantID, next.getStringExtra("tenantID"));
        // Row 1 of the tenant list is another tenant than the article's own T2.
        assertNotEquals("T2", tenantID);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T entity(Observable<BaseRespose<T>> reply) {
        // Blocks on the first reply and returns its entity.
        return reply.toBlocking().first().entity;
    }

    private TopDetailEntity detail(String articleID) {
        // A TreeMap keeps the parameters sorted by key for apiSign, whose signature getVerDevice
        // turns into the request headers.
        SortedMap<String, String> params = new TreeMap<>();
        params.put("linkID", articleID);
        params.put("type", "1");
        return entity(Api.getDefault(0).getArticleDetail(RequestBean.getVerDevice(RequestBean.apiSign(params)), params));
    }

    private PrussianDetailEntity tenant(String tenantID) {
        SortedMap<String, String> params = new TreeMap<>();
        params.put("tenantID", tenantID);
        Map<String, String> headers = RequestBean.getVerDevice(RequestBean.apiSign(params));
        return entity(Api.getDefault(0).getTenantDetail(headers, params));
    }
}
