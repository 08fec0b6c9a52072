/*
 * Robolectric tests of the tenant search screen, which shows one pager page of tenants per tag,
 * against a backend started per test. setUp places the city at 350100 with no district. open()
 * starts the screen through the IntentUtil call used by the attention tab's more link, then waits
 * for the 公安 tab and tag t1's five tenants. page() finds a tag's NewsFrament by its NEWS_TAG_ID
 * argument, among fragments that have a view. Tests cover tabs and keyword filtering, a city with
 * no tags, and following, paging and refreshing a list.
 */
package com.alrarel.changan.ui.main.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.news.fragment.NewsFrament;
import com.alrarel.changan.utils.IntentUtil;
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

import backend.BackendServer;

import static com.alrarel.changan.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttentionSearchPrussianActivityTest {
    private BackendServer backend;
    private AttentionSearchPrussianActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // The tags depend on cityID; another test sets 350900 and gets none, so each setUp resets
        // the value.
        AppConstant.cityID = "350100";
        AppConstant.districtID = "";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the screen as the attention tab's "more" does and waits for the first tag's tenants. */
    private void open() throws Exception {
        // The intent comes from the same IntentUtil call the screen is normally started with, not
        // one built by hand.
        Intent intent = Screens.startedBy(from -> IntentUtil.startIntent(from, AttentionSearchPrussianActivity.class));
        activity = Robolectric.buildActivity(AttentionSearchPrussianActivity.class, intent).setup().get();
        // 2 + 5 + 1 is the two header rows, five 公安 tenants and the load-more footer.
        TestSupport.waitUntil(() -> Screens.withText(activity.findViewById(R.id.tabs), "公安") != null
                && page("t1").getAdapter().getItemCount() == 2 + 5 + 1);
    }

    /** The list of the pager's page for tag tagID. */
    private IRecyclerView page(String tagID) {
        return pageFragment(tagID).getView().findViewById(R.id.irc);
    }

    private NewsFrament pageFragment(String tagID) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a page the pager keeps but has not laid out
            // is not returned.
            if (tagID.equals(f.getArguments().getString(AppConstant.NEWS_TAG_ID)) && f.getView() != null) {
                return (NewsFrament) f;
            }
        }
        throw new AssertionError("no page for " + tagID);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }


    @Test
    public void showsTheTagsAsTabsAndEachTagsTenantsFilteredByTheKeyword() throws Exception {
        open();
        assertEquals("推荐法制号", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        for (String tag : new String[]{"法院", "检察", "司法", "交通", "消防"}) {
            assertNotNull(tag, Screens.withText(activity.findViewById(R.id.tabs), tag));
        }
        assertEquals("福州公安", text(Screens.row(page("t1"), 2), R.id.tv_official_name));
        assertEquals("福州市公安局", text(Screens.row(page("t1"), 2), R.id.tv_area));
        // Once settled, only the t1 pager page is visible; the separate irv_comment list stays
        // hidden and gets no adapter.
        TestSupport.settle();
        IRecyclerView unused = activity.findViewById(R.id.irv_comment);
        assertTrue(page("t1").isShown());
        assertFalse(unused.isShown());
        assertNull(unused.getAdapter());

        click(Screens.withText(activity.findViewById(R.id.tabs), "法院"));
        // Selecting 法院 loads tag t2 with two tenants.
        TestSupport.waitUntil(() -> page("t2").getAdapter().getItemCount() == 2 + 2 + 1);
        TestSupport.settle();
        assertTrue(Screens.withText(activity.findViewById(R.id.tabs), "法院").isSelected());
        assertEquals("福州法院", text(Screens.row(page("t2"), 2), R.id.tv_official_name));

        ((EditText) activity.findViewById(R.id.et_keyword)).setText("鼓楼");
        // The keyword narrows t2 to one tenant, while t1 keeps its five rows.
        TestSupport.waitUntil(() -> page("t2").getAdapter().getItemCount() == 2 + 1 + 1);
        assertEquals("鼓楼法院", text(Screens.row(page("t2"), 2), R.id.tv_official_name));
        assertEquals(2 + 5 + 1, page("t1").getAdapter().getItemCount());

        click(Screens.row(page("t2"), 2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrussianDetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping a tenant row opens its detail screen with the tenant's ID, here T7.
        assertEquals("T7", next.getStringExtra("tenantID"));
    }

    @Test
    public void aCityWithNoTagsShowsNoTabsAndTypingSendsNothing() throws Exception {
        // 350900 is a city for which the backend has no tags.
        AppConstant.cityID = "350900";
        Intent intent = Screens.startedBy(from -> IntentUtil.startIntent(from, AttentionSearchPrussianActivity.class));
        activity = Robolectric.buildActivity(AttentionSearchPrussianActivity.class, intent).setup().get();
        TestSupport.settle();
        ((EditText) activity.findViewById(R.id.et_keyword)).setText("鼓楼");
        TestSupport.settle();
        // No tags means no pages were added, so the keyword has no page to reload.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void followsOnceLoggedInThenRefreshesAndLoadsMore() throws Exception {
        open();
        IRecyclerView list = page("t1");
        click(Screens.row(list, 2).findViewById(R.id.tv_attention_name));
        // Before the login, the follow tap opens the dialog holding ll_qq instead of following.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));

        TestSupport.login("tagfan");
        click(Screens.row(list, 2).findViewById(R.id.tv_attention_name));
        TestSupport.waitUntil(() -> AppConstant.attentionInfos.contains("T1"));
        assertEquals("已关注", text(Screens.row(list, 2), R.id.tv_attention_name));
        // The follower count still reads 1200 right after following; only the refresh below picks
        // up 1201.
        assertEquals("1200人关注", text(Screens.row(list, 2), R.id.tv_attention_number));

        Screens.scrollToEnd(list);
        LoadMoreFooterView footer = (LoadMoreFooterView) Screens.row(list, 2 + 5);
        // Load-more finds no further page, so the footer ends and no rows are added.
        TestSupport.waitUntil(() -> footer.getStatus() == LoadMoreFooterView.Status.THE_END);
        assertEquals(2 + 5 + 1, list.getAdapter().getItemCount());

        Screens.pullToRefresh(list);
        TestSupport.waitUntil(() -> text(Screens.row(list, 2), R.id.tv_attention_number).equals("1201人关注"));
        // The refresh replaces the rows in place, showing 1201 with the same eight items.
        assertEquals(2 + 5 + 1, list.getAdapter().getItemCount());

        click(Screens.row(list, 2).findViewById(R.id.tv_attention_name));
        TestSupport.waitUntil(() -> !AppConstant.attentionInfos.contains("T1"));
        assertEquals("关注", text(Screens.row(list, 2), R.id.tv_attention_name));
        // Unfollowing T1 leaves other tenants' follow state untouched.
        assertFalse(AppConstant.attentionInfos.contains("T2"));

        // A refresh that finds no server keeps the rows, and load-more then goes on after them.
        ApiConstants.BASE_URL = TestSupport.unreachableUrl();
        Screens.pullToRefresh(list);
        // Waits on IRecyclerView's private refreshing flag, read by reflection, until the failed
        // refresh ends.
        TestSupport.waitUntil(() -> !(Boolean) ReflectionHelpers.getField(list, "refreshing"));
        // The server is restored so that the next load-more gets a real reply.
        ApiConstants.BASE_URL = backend.getUrl();
        Screens.scrollToEnd(list);
        // Waiting for either outcome makes a wrongly appended page fail the count check below
        // instead of timing out.
        TestSupport.waitUntil(() -> footer.getStatus() == LoadMoreFooterView.Status.THE_END
                || list.getAdapter().getItemCount() > 2 + 5 + 1);
        assertEquals(2 + 5 + 1, list.getAdapter().getItemCount());
    }
}
