/*
 * Drives the attention tab against a local backend that is started and stopped around every test.
 * Login state and follows are set up through TestSupport.login and the follow helper before
 * openTab launches MainActivity. openTab then waits for the recommended strip to fill before
 * anything is read. The tests tap views, wait for row counts on the article list (irv_left) and
 * the followed lists, and check the started intents and AppConstant.attentionInfos. The tenant and
 * loadMore helpers measure and lay out a list by hand so that rows exist to find and so that
 * scrolling can reach the end.
 */
package com.alrarel.changan.ui.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.main.MainScreen;
import com.alrarel.changan.ui.main.activity.AttentionSearchPrussianActivity;
import com.alrarel.changan.ui.main.activity.MainActivity;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.aspsine.irecyclerview.IRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.SortedMap;
import java.util.TreeMap;

import backend.BackendServer;

import static com.alrarel.changan.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The attention tab (tab 1) of MainActivity opened as the launcher opens it: the article pane and the followed pane.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionMainFragmentTest {
    /**
     * Set in setUp for every test. activity and page are set only by openTab, so the helpers that
     * read page need openTab to have run.
     */
    private BackendServer backend;
    private MainActivity activity;
    private View page;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // The screen is closed before the backend stops, so it stops only after the activity is
        // gone.
        MainScreen.close();
        backend.stop();
    }

    /** The member follows these tenants before the app starts. */
    private static void follow(String... tenantIDs) {
        // Each tenant gets its own blocking addtenant request, signed over the sorted params. The
        // request uses the token already saved in preferences, so TestSupport.login must run
        // first, as every caller does.
        for (String id : tenantIDs) {
            SortedMap<String, String> params = new TreeMap<>();
            params.put("type", "1");
            params.put("ctype", "1");
            params.put("tenantID", id);
            params.put("token", (String) SharePreferenceUtil.get(AppApplication.getAppContext(), "token", ""));
            // toBlocking().first() waits for the response, so the follow is stored on the backend
            // before the app opens and loads its lists.
            Api.getDefault(0).addtenant(RequestBean.getVerDevice(RequestBean.apiSign(params)), params).toBlocking().first();
        }
    }

    /** Opens the app and taps the attention tab; waits for the recommended tenants. */
    private void openTab() throws Exception {
        activity = MainScreen.open();
        MainScreen.tapTab(activity, 1);
        page = MainScreen.fragment(activity, "attentionMainFragment").getView();
        // The tab fills the strip asynchronously, and tests read tenant(i) right after this call,
        // so the wait has to come first.
        TestSupport.waitUntil(() -> recommended().getAdapter().getItemCount() > 0);
    }

    private RecyclerView recommended() {
        return page.findViewById(R.id.irc_prussian);
    }

    private IRecyclerView list(int id) {
        return page.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }


    /** The list's rows, without the refresh header, the header views and the load-more footer. */
    private static int rows(RecyclerView list) {
        // Three positions are subtracted: the refresh header, the header view and the load-more
        // footer. Position 2 is therefore the first real row, and 4 a count of 5 is positions 2 to
        // 6. Returning -1 while there is no adapter means a wait for 0 rows cannot pass before the
        // adapter is attached.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 3;
    }

    /** The recommended tenant at index in the article pane's header strip. */
    private View tenant(int index) {
        RecyclerView strip = recommended();
        // A fixed 1080 px width and at most 2000 px height give the strip a size. The layout call
        // then creates view holders, without which findViewHolderForAdapterPosition finds nothing.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        strip.layout(0, 0, 1080, strip.getMeasuredHeight());
        return strip.findViewHolderForAdapterPosition(index).itemView;
    }

    private static void loginWithQqInTheDialog() throws Exception {
        // The login dialog is whichever dialog was shown last, so this must be called right after
        // the tap that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.ll_qq));
        // The dialog closes only once the QQ login finishes, so waiting for that means the login
        // state is in place.
        TestSupport.waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void loggedOutArticlePaneShowsRecommendedTenantsAndTheLoginPlaceholder() throws Exception {
        openTab();
        IRecyclerView articles = list(R.id.irv_left);
        View unLogin = page.findViewById(R.id.ll_un_login);
        TestSupport.waitUntil(() -> unLogin.getVisibility() == View.VISIBLE);
        // A logged-out member has no article rows, and the pane shows the login placeholder
        // instead.
        assertEquals(0, rows(articles));
        assertEquals("为您推荐", text(page.findViewById(R.id.tv_prussian_info)));
        // The strip's adapter holds six recommended tenants, and the first one is shown as not
        // followed.
        assertEquals(6, recommended().getAdapter().getItemCount());
        assertEquals("福州公安", text(tenant(0).findViewById(R.id.tv_tenant_name)));
        assertEquals("关注", text(tenant(0).findViewById(R.id.tv_attention_name)));

        // Following while logged out opens the login dialog instead of following. It is dismissed
        // so that the later login dialog is the latest one.
        click(tenant(0).findViewById(R.id.tv_attention_name));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(unLogin.findViewById(R.id.tv_find));
        loginWithQqInTheDialog();
        View goAttention = page.findViewById(R.id.tv_go_attention);
        TestSupport.waitUntil(() -> goAttention.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unLogin.getVisibility());
    }

    @Test
    public void recommendedTenantsFollowUnfollowOpenAndMore() throws Exception {
        TestSupport.login("fan");
        openTab();
        IRecyclerView articles = list(R.id.irv_left);
        View goAttention = page.findViewById(R.id.tv_go_attention);
        TestSupport.waitUntil(() -> goAttention.getVisibility() == View.VISIBLE);

        TextView follow = tenant(0).findViewById(R.id.tv_attention_name);
        click(follow);
        // Following the first tenant fills the article pane with that tenant's five articles. The
        // tenant ID "T1" joins AppConstant.attentionInfos, and the go-attention prompt hides.
        TestSupport.waitUntil(() -> rows(articles) == 5);
        assertEquals("已关注", text(tenant(0).findViewById(R.id.tv_attention_name)));
        assertTrue(AppConstant.attentionInfos.contains("T1"));
        assertEquals(View.GONE, goAttention.getVisibility());
        assertEquals("福州公安", text(Screens.row(articles, 2).findViewById(R.id.tv_official_name)));

        // A second tap on the same button unfollows, which empties the pane and brings the prompt
        // back.
        click(tenant(0).findViewById(R.id.tv_attention_name));
        TestSupport.waitUntil(() -> rows(articles) == 0);
        assertEquals("关注", text(tenant(0).findViewById(R.id.tv_attention_name)));
        assertFalse(AppConstant.attentionInfos.contains("T1"));
        assertEquals(View.VISIBLE, goAttention.getVisibility());

        // Tapping the second tenant's item opens its detail screen with tenantID "T2". The "more"
        // entry opens the tenant search screen.
        click(tenant(1).findViewById(R.id.ll_item));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrussianDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("T2", next.getStringExtra("tenantID"));
        click(page.findViewById(R.id.tv_more));
        assertEquals(AttentionSearchPrussianActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The empty pane showed its end; the member's first follows fill a page, and the next one loads. */
    @Test
    public void followsFromAnEmptyPaneLoadMoreAgain() throws Exception {
        TestSupport.login("fan");
        openTab();
        IRecyclerView articles = list(R.id.irv_left);
        TestSupport.waitUntil(() -> page.findViewById(R.id.tv_go_attention).isShown());
        // These are cumulative row counts after each follow: the first tenant brings 5 articles,
        // the second 1 more and the third 4 more, reaching 10. Scrolling to the end then loads the
        // next page, giving 12.
        int[] rowsAfter = {5, 6, 10};
        for (int i = 0; i < 3; i++) {
            click(tenant(i).findViewById(R.id.tv_attention_name));
            final int expected = rowsAfter[i];
            TestSupport.waitUntil(() -> rows(articles) == expected);
        }
        Screens.scrollToEnd(articles);
        TestSupport.waitUntil(() -> rows(articles) == 12);
    }

    @Test
    public void followedTenantsArticlesPageRefreshPraiseShareAndRead() throws Exception {
        TestSupport.login("fan");
        follow("T1", "T5");
        openTab();
        IRecyclerView articles = list(R.id.irv_left);
        // With T1 and T5 followed, the first page holds 10 articles. Position 4 is the third of
        // them.
        TestSupport.waitUntil(() -> rows(articles) == 10);
        View row = Screens.row(articles, 4);
        assertEquals("校园周边交通秩序整治", text(row.findViewById(R.id.news_summary_title_tv)));
        assertEquals("福州交警", text(row.findViewById(R.id.tv_official_name)));

        // Praise raises the shown count to 3. Sharing to the chosen platform on the share board
        // raises the forward count to 3.
        click(row.findViewById(R.id.ll_topic_praise));
        TestSupport.waitUntil(() -> text(row.findViewById(R.id.tv_topic_praise)).equals("3"));
        click(row.findViewById(R.id.ll_topic_forward));
        Screens.chooseOnShareBoard("微信");
        TestSupport.waitUntil(() -> text(row.findViewById(R.id.tv_topic_forward)).equals("3"));

        // Position 9 is the eighth article, which shows 120 reads. reads is kept so that the same
        // TextView can be checked after the detail screen opens.
        View plain = Screens.row(articles, 9);
        TextView reads = plain.findViewById(R.id.tv_view_number);
        assertEquals("120", text(reads));
        click(plain.findViewById(R.id.news_summary_title_tv));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsTopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A12", next.getStringExtra(AppConstant.NEWS_POST_ID));
        // Setting up the detail activity from the started intent (post ID "A12") is what counts
        // the read, and the list row then shows 121.
        Robolectric.buildActivity(NewsTopDetailActivity.class, next).setup();
        TestSupport.waitUntil(() -> text(reads).equals("121"));

        // After a second page (11 rows), scrolling back to the top and pulling to refresh must
        // replace the list with page 1's 10 rows rather than add to it.
        loadMore(articles);
        articles.scrollBy(0, -100000);
        Screens.pullToRefresh(articles);
        TestSupport.waitUntil(() -> rows(articles) == 10);

        // Page 1 comes again, and replaces the list, after a switch of panes, a return to the tab
        // and a follow.
        loadMore(articles);
        // Each reload of page 1 below follows a loadMore, so 11 rows are on screen when it starts.
        // The wait for 10 followed by settle and a second assertion checks that the reload
        // replaced the list and that no late page added rows afterwards.
        click(page.findViewById(R.id.ll_attention));
        IRecyclerView mine = list(R.id.irv_my_attention);
        // The followed pane lists the member's two tenants. Tapping the comment entry switches
        // back to the article pane, which reloads page 1.
        TestSupport.waitUntil(() -> mine.isShown() && rows(mine) == 2);
        click(page.findViewById(R.id.ll_comment));
        TestSupport.waitUntil(() -> rows(articles) == 10);
        TestSupport.settle();
        assertEquals(10, rows(articles));
        loadMore(articles);
        // Leaving the tab and coming back reloads page 1 the same way.
        MainScreen.tapTab(activity, 0);
        MainScreen.tapTab(activity, 1);
        TestSupport.waitUntil(() -> rows(articles) == 10);
        TestSupport.settle();
        assertEquals(10, rows(articles));
        loadMore(articles);
        articles.scrollBy(0, -100000);
        // Following one more recommended tenant also reloads page 1, and it still holds 10 rows.
        click(tenant(1).findViewById(R.id.tv_attention_name));
        TestSupport.waitUntil(() -> rows(articles) == 10);
        TestSupport.settle();
        assertEquals(10, rows(articles));
    }

    /** Scrolls the article list from its top to its end, as a finger does, until its second page has come. */
    private static void loadMore(IRecyclerView articles) throws Exception {
        // A short 300 px viewport holds only a few rows, so the downward scroll really reaches the
        // end. The upward scroll first returns to the top so that the downward one is a full
        // scroll from the start.
        articles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        articles.layout(0, 0, 1080, 300);
        articles.scrollBy(0, -100000);
        articles.scrollBy(0, 100000);
        // The second page for this member adds one article, so 11 rows means it has arrived.
        TestSupport.waitUntil(() -> rows(articles) == 11);
    }

    @Test
    public void followedPaneShowsRecommendedTenantsLoggedOutAndWithoutFollows() throws Exception {
        openTab();
        click(page.findViewById(R.id.ll_attention));
        IRecyclerView recommendedList = list(R.id.irv_attention);
        // Logged out, the followed pane lists seven recommended tenants under the login message.
        // Its button reads "去登录".
        TestSupport.waitUntil(() -> rows(recommendedList) == 7);
        assertTrue(page.findViewById(R.id.fl_attention_info).isShown());
        assertEquals("登录后查看您关注的法制号", text(page.findViewById(R.id.tv_info)));
        TextView find = page.findViewById(R.id.fl_attention_info).findViewById(R.id.tv_find);
        assertEquals("去登录", text(find));
        assertEquals("福州公安", text(Screens.row(recommendedList, 2).findViewById(R.id.tv_official_name)));

        click(find);
        // After logging in through the dialog, the same frame shows the no-follows message, and
        // the button text changes.
        loginWithQqInTheDialog();
        TestSupport.waitUntil(() -> text(page.findViewById(R.id.tv_info)).equals("您还没有关注任何法制号"));
        assertEquals("去发现", text(find));
        // the recommended tenants reload after the login; both lists share one adapter
        TestSupport.settle();
        // Position 3 is the second recommended tenant. Following it makes the followed list appear
        // with that single tenant.
        click(Screens.row(recommendedList, 3).findViewById(R.id.tv_attention_name));
        IRecyclerView mine = list(R.id.irv_my_attention);
        TestSupport.waitUntil(() -> mine.isShown() && rows(mine) == 1);
        assertEquals("鼓楼公安", text(Screens.row(mine, 2).findViewById(R.id.tv_official_name)));
        // Tapping the comment entry brings back the article pane's frame.
        click(page.findViewById(R.id.ll_comment));
        assertTrue(page.findViewById(R.id.fl_commend).isShown());
    }

    @Test
    public void followedPaneListsTheMembersTenants() throws Exception {
        TestSupport.login("fan");
        // The followed list shows T5 first, with its follower count and followed state, even
        // though T1 was followed first.
        follow("T1", "T5");
        openTab();
        click(page.findViewById(R.id.ll_attention));
        IRecyclerView mine = list(R.id.irv_my_attention);
        TestSupport.waitUntil(() -> mine.isShown() && rows(mine) == 2);
        View first = Screens.row(mine, 2);
        assertEquals("福州交警", text(first.findViewById(R.id.tv_official_name)));
        assertEquals("951人关注", text(first.findViewById(R.id.tv_attention_number)));
        assertEquals("已关注", text(first.findViewById(R.id.tv_attention_name)));
        click(first.findViewById(R.id.ll_item));
        assertEquals("T5", shadowOf(activity).getNextStartedActivity().getStringExtra("tenantID"));

        // Unfollowing T5 from the followed list removes its row, leaving only T1, and takes "T5"
        // out of AppConstant.attentionInfos.
        click(first.findViewById(R.id.tv_attention_name));
        TestSupport.waitUntil(() -> rows(mine) == 1);
        assertEquals("福州公安", text(Screens.row(mine, 2).findViewById(R.id.tv_official_name)));
        assertFalse(AppConstant.attentionInfos.contains("T5"));
    }
}
