/*
 * Robolectric tests for VideosFragment: setUp starts the stub backend, sets the region globals,
 * adds the fragment for video tag v1 to a bare FragmentActivity and waits for its first page, and
 * tearDown stops the backend. Each test reads rows through Screens.row and acts on them with
 * clicks, pull-to-refresh or scrolling. It then checks either the rebound row texts or the Intent
 * that next() pops from the host's started-activity queue. The AppConstant fields and
 * ApiConstants.BASE_URL that the tests set are static, so they are shared state of the app.
 */
package com.alrarel.changan.ui.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.SortedMap;
import java.util.TreeMap;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static com.alrarel.changan.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosFragmentTest {
    private BackendServer backend;
    private FragmentActivity host;
    private IRecyclerView list;

    /** Hosts the list of video tag v1 (普法) as the video tab's page for that tag will. */
    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The fragment's requests read these static region fields, so they are set before the
        // fragment is added and loads its first page.
        AppConstant.cityID = "350100";
        AppConstant.districtID = "";
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideosFragment page = new VideosFragment();
        Bundle args = new Bundle();
        // The fragment reads the tag whose videos it lists from this argument key.
        args.putString("VIDEO_TYPE", "v1");
        page.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView() on the next line already
        // returns its inflated view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        list = page.getView().findViewById(R.id.irv_video);
        // The list must reach five adapter rows: two leading rows, the tag's two videos at
        // positions 2 and 3, and the load-more footer at position 4. The tests below address rows
        // by these indices.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 + 2 + 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Reads the text of the TextView with that id inside a row; a view of another type fails the
     * cast.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }


    /**
     * Pops the next Intent the host started, or gives null when none is queued, so each call after
     * a click sees only that click's start.
     */
    private Intent next() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void listsTheTagsVideosAndOpensAVideoOrItsTenant() throws Exception {
        // Row 2 is the first video row; the intents checked below show it belongs to article A27
        // of tenant T5.
        View row = Screens.row(list, 2);
        assertEquals("交警教你安全驾驶", text(row, R.id.tv_title));
        assertEquals("福州交警", text(row, R.id.tv_name));
        assertEquals("270", text(row, R.id.tv_view_number));
        JCVideoPlayerStandard player = row.findViewById(R.id.videoplayer);
        // The player's url and title fields are read by reflection. The url is the backend's own
        // base URL plus the file path, so it follows whatever port the backend bound.
        assertEquals(backend.getUrl() + "files/video3.mp4", ReflectionHelpers.getField(player, "url"));
        assertEquals("交警教你安全驾驶", ReflectionHelpers.getField(player, "title"));
        assertEquals("一分钟看懂民法典", text(Screens.row(list, 3), R.id.tv_title));

        // The title and the follow area open different screens, and each next() call checks only
        // the Intent started by the click just before it.
        click(row.findViewById(R.id.tv_title));
        Intent video = next();
        assertEquals(VideosDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("A27", video.getStringExtra("articleID"));
        assertEquals("T5", video.getStringExtra("tenantID"));
        assertEquals("1", video.getStringExtra("type"));

        click(row.findViewById(R.id.ll_attention));
        Intent tenant = next();
        assertEquals(PrussianDetailActivity.class.getName(), tenant.getComponent().getClassName());
        assertEquals("T5", tenant.getStringExtra("tenantID"));
    }

    @Test
    public void refreshesAndLoadsMore() throws Exception {
        // The TreeMap hands apiSign the read's parameters in key order; the read is posted
        // straight to the API, outside the fragment, so only a refresh can show it.
        SortedMap<String, String> read = new TreeMap<>();
        read.put("type", "1");
        read.put("linkID", "A27");
        // toBlocking().first() waits for the reply, so the read is stored before the refresh below
        // asks for the list again.
        Api.getDefault(0).addRead(RequestBean.getVerDevice(RequestBean.apiSign(read)), read).toBlocking().first();
        Screens.pullToRefresh(list);
        // The view count of A27 moves from 270 to 271 only if the refresh fetched the list anew.
        TestSupport.waitUntil(() -> text(Screens.row(list, 2), R.id.tv_view_number).equals("271"));
        // Still five rows after the refresh: the refresh replaced the first page rather than
        // appending it.
        assertEquals(2 + 2 + 1, list.getAdapter().getItemCount());

        Screens.scrollToEnd(list);
        // Position 4 is the load-more footer. The tag has only two videos, so asking for the next
        // page adds no row and the footer ends in THE_END.
        LoadMoreFooterView footer = (LoadMoreFooterView) Screens.row(list, 2 + 2);
        TestSupport.waitUntil(() -> footer.getStatus() == LoadMoreFooterView.Status.THE_END);
        assertEquals(2 + 2 + 1, list.getAdapter().getItemCount());
        Screens.pullToRefresh(list);
        // Checked straight after the pull, without waiting, the footer is hidden again.
        assertEquals(LoadMoreFooterView.Status.GONE, footer.getStatus());
    }

    /** Follows made or undone on other screens. */
    @Test
    public void eachRowShowsAndHandsOnItsOwnFollowState() throws Exception {
        // attentionInfos holds the followed tenant IDs. Adding T5 and refreshing must mark only
        // T5's row (row 2) and leave row 3 as not followed.
        AppConstant.attentionInfos.add("T5");
        Screens.pullToRefresh(list);
        TestSupport.waitUntil(() -> text(Screens.row(list, 2), R.id.tv_attention_name).equals("已关注"));
        assertEquals("关注", text(Screens.row(list, 3), R.id.tv_attention_name));
        click(Screens.row(list, 2).findViewById(R.id.tv_title));
        // The detail Intent carries the row's follow state under isAttention.
        assertTrue(next().getBooleanExtra("isAttention", false));

        // After the list is cleared, a further refresh must turn row 2 back to 关注, so the label
        // tracks the list on each refresh.
        AppConstant.attentionInfos.clear();
        Screens.pullToRefresh(list);
        TestSupport.waitUntil(() -> text(Screens.row(list, 2), R.id.tv_attention_name).equals("关注"));
    }

    @Test
    public void aRefreshThatFindsNoServerStops() throws Exception {
        // Pointing BASE_URL at an address with no server makes the refresh's request fail.
        ApiConstants.BASE_URL = TestSupport.unreachableUrl();
        Screens.pullToRefresh(list);
        // Waits for the list's refreshing field to turn false: a failed request must still end the
        // refresh, and the rows already shown must stay.
        TestSupport.waitUntil(() -> !(Boolean) ReflectionHelpers.getField(list, "refreshing"));
        assertEquals(2 + 2 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void followsOnceLoggedInAndShares() throws Exception {
        // As a guest, the follow tap shows the login dialog; its QQ entry logs in, which sets
        // isLogin in shared preferences.
        View follow = Screens.row(list, 2).findViewById(R.id.tv_attention_name);
        assertEquals("关注", text(Screens.row(list, 2), R.id.tv_attention_name));
        click(follow);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));
        TestSupport.waitUntil(() -> (Boolean) SharePreferenceUtil.get(host, "isLogin", false));
        // settle lets the remaining work queued by the login finish before the row count is
        // checked.
        TestSupport.settle();
        assertEquals(2 + 2 + 1, list.getAdapter().getItemCount());

        follow = Screens.row(list, 2).findViewById(R.id.tv_attention_name);
        // Once logged in, each tap on the follow label toggles T5 in attentionInfos and flips the
        // label between 已关注 and 关注.
        click(follow);
        TestSupport.waitUntil(() -> AppConstant.attentionInfos.contains("T5"));
        assertEquals("已关注", text(Screens.row(list, 2), R.id.tv_attention_name));
        click(follow);
        TestSupport.waitUntil(() -> !AppConstant.attentionInfos.contains("T5"));
        assertEquals("关注", text(Screens.row(list, 2), R.id.tv_attention_name));

        // Sharing row 2 to 微信 should record a forward: the detail activity built from the title
        // tap's Intent loads A27, whose forward count must then read "1".
        click(Screens.row(list, 2).findViewById(R.id.iv_share));
        Screens.chooseOnShareBoard("微信");
        click(Screens.row(list, 2).findViewById(R.id.tv_title));
        VideosDetailActivity detail = Robolectric.buildActivity(VideosDetailActivity.class, next()).setup().get();
        TestSupport.waitUntil(() -> "1".equals(((TextView) detail.findViewById(R.id.tv_topic_forward)).getText().toString()));
    }
}
