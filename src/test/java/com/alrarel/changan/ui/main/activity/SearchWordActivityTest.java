/*
 * Tests the keyword search screen, opened the way the home page's search box opens it, with cityID
 * 350100 and an empty districtID set before each test. Typing a keyword and idling the looper runs
 * the search, which fills a tenant list and an article list from the test backend. Clearing the
 * field brings back the history panel, whose entries are kept in shared preferences under
 * historyList. Rows are reached through Screens.row, with the first entry at position 2, and
 * clicks that open detail screens are read back as the next started intent.
 */
package com.alrarel.changan.ui.main.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.news.activity.NewsTopDetailActivity;
import com.alrarel.changan.ui.news.fragment.VideosDetailActivity;
import com.alrarel.changan.utils.IntentUtil;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.aspsine.irecyclerview.IRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.alrarel.changan.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchWordActivityTest {
    private BackendServer backend;
    private SearchWordActivity activity;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // The searches run for this city with no district set.
        AppConstant.cityID = "350100";
        AppConstant.districtID = "";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the screen as the home page's search box does. */
    private void open() {
        // Each call builds a new activity, which is how the tests check what history survives in
        // preferences.
        Intent intent = Screens.startedBy(from -> IntentUtil.startIntent(from, SearchWordActivity.class));
        activity = Robolectric.buildActivity(SearchWordActivity.class, intent).setup().get();
    }

    private void type(String keyword) {
        ((EditText) activity.findViewById(R.id.et_input_info)).setText(keyword);
        // Idling after setText lets the screen react to the change before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IRecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }


    /**
     * Each call takes the next started intent, so each click is checked against its own intent.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void keepsRerunsAndClearsPastSearches() throws Exception {
        open();
        // Two keywords are typed in turn, and the reopened screen lists them newest first.
        type("法院");
        type("鼓楼");
        open();
        IRecyclerView history = list(R.id.irv_history);
        // Counts read as 2 leading rows, the entries, and 1 trailing row, so 2 + 2 + 1 means two
        // saved keywords.
        assertEquals(2 + 2 + 1, history.getAdapter().getItemCount());
        assertEquals("鼓楼", text(Screens.row(history, 2), R.id.tv_history));
        assertEquals("法院", text(Screens.row(history, 3), R.id.tv_history));

        // Tapping a past search fills the field, hides the history panel and reruns the search: 2
        // tenants and 3 articles for 法院.
        click(Screens.row(history, 3));
        assertEquals("法院", ((EditText) activity.findViewById(R.id.et_input_info)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());
        TestSupport.waitUntil(() -> list(R.id.irv_attention).getAdapter().getItemCount() == 2 + 2 + 1
                && list(R.id.irv_information).getAdapter().getItemCount() == 2 + 3 + 1);
        assertEquals("福州法院", text(Screens.row(list(R.id.irv_attention), 2), R.id.tv_official_name));

        // Clearing history leaves only the 3 fixed rows and stores an empty string, and the empty
        // list survives reopening.
        click(activity.findViewById(R.id.tv_delete));
        assertEquals(2 + 1, history.getAdapter().getItemCount());
        assertEquals("", SharePreferenceUtil.get(activity, "historyList", null));
        open();
        assertEquals(2 + 1, list(R.id.irv_history).getAdapter().getItemCount());
    }

    @Test
    public void aKeywordTypedAndClearedLetterByLetterIsKeptOnce() {
        open();
        // Typing 鼓 then 鼓楼 and deleting back to empty must save 鼓楼 once, not each text along the
        // way.
        type("鼓");
        type("鼓楼");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_information).getVisibility());
        type("鼓");
        // An empty field brings back the history panel and hides the results.
        type("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_information).getVisibility());
        assertEquals("[\"鼓楼\"]", SharePreferenceUtil.get(activity, "historyList", null));
    }

    @Test
    public void listsMatchingTenantsAndArticlesAndOpensThem() throws Exception {
        open();
        type("鼓楼");
        IRecyclerView tenants = list(R.id.irv_attention);
        IRecyclerView articles = list(R.id.irv_information);
        // For 鼓楼 both lists hold 2 entries, which are then checked by row text.
        TestSupport.waitUntil(() -> tenants.getAdapter().getItemCount() == 2 + 2 + 1
                && articles.getAdapter().getItemCount() == 2 + 2 + 1);
        assertEquals("鼓楼公安", text(Screens.row(tenants, 2), R.id.tv_official_name));
        assertEquals("300人关注", text(Screens.row(tenants, 2), R.id.tv_attention_number));
        assertEquals("鼓楼法院", text(Screens.row(tenants, 3), R.id.tv_official_name));
        assertEquals("鼓楼法院调解一起邻里纠纷", text(Screens.row(articles, 2), R.id.news_summary_title_tv));
        assertEquals("鼓楼警方破获一起盗窃电动车案", text(Screens.row(articles, 3), R.id.news_summary_title_tv));

        // The second tenant row opens PrussianDetailActivity with its tenantID.
        click(Screens.row(tenants, 3));
        Intent tenant = next();
        assertEquals(PrussianDetailActivity.class.getName(), tenant.getComponent().getClassName());
        assertEquals("T7", tenant.getStringExtra("tenantID"));

        click(Screens.row(articles, 2));
        Intent article = next();
        assertEquals(NewsTopDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("A14", article.getStringExtra(AppConstant.NEWS_POST_ID));

        // For this keyword the single article opens VideosDetailActivity, carrying both the
        // article ID and the tenant ID.
        type("民法典");
        TestSupport.waitUntil(() -> articles.getAdapter().getItemCount() == 2 + 1 + 1);
        click(Screens.row(articles, 2));
        Intent video = next();
        assertEquals(VideosDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("A25", video.getStringExtra("articleID"));
        assertEquals("T6", video.getStringExtra("tenantID"));
    }

    @Test
    public void followsAndUnfollowsATenantOnceLoggedIn() throws Exception {
        open();
        type("鼓楼");
        IRecyclerView tenants = list(R.id.irv_attention);
        TestSupport.waitUntil(() -> tenants.getAdapter().getItemCount() == 2 + 2 + 1);
        assertEquals("关注", text(Screens.row(tenants, 2), R.id.tv_attention_name));
        // Before login, the follow button opens a dialog holding ll_qq instead of following.
        click(Screens.row(tenants, 2).findViewById(R.id.tv_attention_name));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));

        // After login the same button follows T2 and then unfollows it, updating
        // AppConstant.attentionInfos and the button label each time, while T7 in the other row is
        // never added.
        TestSupport.login("searcher");
        click(Screens.row(tenants, 2).findViewById(R.id.tv_attention_name));
        TestSupport.waitUntil(() -> AppConstant.attentionInfos.contains("T2"));
        assertEquals("已关注", text(Screens.row(tenants, 2), R.id.tv_attention_name));
        click(Screens.row(tenants, 2).findViewById(R.id.tv_attention_name));
        TestSupport.waitUntil(() -> !AppConstant.attentionInfos.contains("T2"));
        assertEquals("关注", text(Screens.row(tenants, 2), R.id.tv_attention_name));
        assertFalse(AppConstant.attentionInfos.contains("T7"));
    }
}
