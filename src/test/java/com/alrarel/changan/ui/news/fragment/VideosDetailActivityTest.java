/*
 * Robolectric tests of the video detail screen for video A25 of tenant T6, run against the backend
 * while logged in as "viewer". setUp waits until the praise count is filled, which marks the load
 * as finished. Tests then tap through click(), which idles the main looper, and check the player,
 * the suggestion list and the follow, praise and forward counts.
 */
package com.alrarel.changan.ui.news.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.ApiConstants;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.Screens;
import com.aspsine.irecyclerview.IRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosDetailActivityTest {
    private BackendServer backend;
    private VideosDetailActivity activity;
    /**
     * Kept so a test can rebuild the screen with the same extras after changing the base URL.
     */
    private Intent intent;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        AppConstant.cityID = "";
        AppConstant.districtID = "";
        TestSupport.login("viewer");
        // as a list row opens video A25 of tenant T6 (福州法院)
        intent = new Intent(RuntimeEnvironment.getApplication(), VideosDetailActivity.class)
                .putExtra("tenantID", "T6").putExtra("isAttention", false).putExtra("articleID", "A25").putExtra("type", "1");
        activity = Robolectric.buildActivity(VideosDetailActivity.class, intent).setup().get();
        // The praise label stays empty until the video detail arrives from the backend.
        TestSupport.waitUntil(() -> !text(R.id.tv_topic_praise).isEmpty());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareAndPraiseWaitForTheVideo() throws Exception {
        ApiConstants.BASE_URL = TestSupport.unreachableUrl();
        // A second screen is built after the base URL points nowhere, so its video never loads;
        // sharing then opens nothing and praising leaves the count empty.
        activity = Robolectric.buildActivity(VideosDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        click(R.id.iv_topic_forward);
        click(R.id.iv_praise);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", text(R.id.tv_topic_praise));
    }

    @Test
    public void playsTheVideoAndOpensSuggestions() throws Exception {
        JCVideoPlayerStandard player = activity.findViewById(R.id.videoplayer);
        // The player keeps the URL and title in fields that are read by reflection, since the test
        // reads them from the player without calling it.
        assertEquals(backend.getUrl() + "files/video1.mp4", ReflectionHelpers.getField(player, "url"));
        assertEquals("一分钟看懂民法典", ReflectionHelpers.getField(player, "title"));
        assertEquals("一分钟看懂民法典", text(R.id.tv_title));
        assertEquals("福州法院", text(R.id.tv_official_name));

        IRecyclerView suggestions = activity.findViewById(R.id.irv_article);
        // More than three items means at least one suggestion besides the fixed header and footer
        // positions; position 2 is the first suggestion, A28 of T10.
        TestSupport.waitUntil(() -> suggestions.getAdapter().getItemCount() > 3);
        Screens.row(suggestions, 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideosDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A28", next.getStringExtra("articleID"));
        assertEquals("T10", next.getStringExtra("tenantID"));
    }

    @Test
    public void followPraiseAndShareUpdateTheVideo() throws Exception {
        assertEquals("关注", text(R.id.tv_attention_name));
        click(R.id.tv_attention_name);
        // Following adds T6 to the shared AppConstant.attentionInfos, and unfollowing removes it,
        // so the label and that set change together.
        TestSupport.waitUntil(() -> text(R.id.tv_attention_name).equals("已关注"));
        assertTrue(AppConstant.attentionInfos.contains("T6"));
        click(R.id.tv_attention_name);
        TestSupport.waitUntil(() -> text(R.id.tv_attention_name).equals("关注"));
        assertFalse(AppConstant.attentionInfos.contains("T6"));

        assertEquals("4", text(R.id.tv_topic_praise));
        click(R.id.iv_praise);
        // One praise raises the count from 4 to 5.
        TestSupport.waitUntil(() -> text(R.id.tv_topic_praise).equals("5"));

        assertEquals("1", text(R.id.tv_topic_forward));
        click(R.id.iv_topic_forward);
        Screens.chooseOnShareBoard("微信朋友圈");
        // Sharing to 微信朋友圈 raises the forward count from 1 to 2.
        TestSupport.waitUntil(() -> text(R.id.tv_topic_forward).equals("2"));
    }
}
