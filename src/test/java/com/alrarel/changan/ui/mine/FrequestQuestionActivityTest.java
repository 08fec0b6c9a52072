/*
 * Checks the help centre's three pages. First, one feedback entry is sent straight through the API
 * as the logged-in member. The activity is then opened, and the test waits until the member's
 * feedback list, the frequent-question page and the video-problem page all have rows. After that
 * it checks their texts and where the add-feedback button leads. The page helper finds each
 * fragment page's view by its type.
 */
package com.alrarel.changan.ui.mine;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.ui.mine.activity.FrequestQuestionActivity;
import com.alrarel.changan.ui.mine.activity.MyFrequestQuestionActivity;
import com.alrarel.changan.ui.mine.fragment.FaqFragment;
import com.alrarel.changan.ui.mine.fragment.VideoErrorFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeMap;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help centre, opened as the mine tab opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class FrequestQuestionActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.login("help-member");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the view of the first attached fragment of the given type. It fails with the type as
     * the message when there is none, so a missing page is reported here rather than as a null
     * dereference later.
     */
    private static View page(FrequestQuestionActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void tabsShowMyFeedbackTheFrequentQuestionsAndTheVideoProblems() throws Exception {
        // The same sorted map is both signed and sent as the request parameters.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("content", "页面打不开");
        // Two picture links are joined by "##", so the feedback row should show two images.
        params.put("pics", backend.getUrl() + "img/a.png##" + backend.getUrl() + "img/b.png");
        // Blocking on the first result makes sure the entry exists before the screen asks for its
        // list.
        Api.getDefault(0).addFrequest(RequestBean.getVerDevice(RequestBean.apiSign(params)), params).toBlocking().first();

        FrequestQuestionActivity activity = Robolectric.buildActivity(FrequestQuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FrequestQuestionActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // On opening, the frequent-questions tab is the selected one.
        assertEquals("常见问题", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // The member's feedback list is found in the activity's own view tree, while the other two
        // pages come from fragments.
        final View mine = activity.findViewById(R.id.irc_help);
        final View faq = page(activity, FaqFragment.class);
        final View video = page(activity, VideoErrorFragment.class);
        // All three lists fill asynchronously, so every one must have rows before any assertion
        // runs.
        TestSupport.waitUntil(() -> !Mine.texts(mine, R.id.tv_content).isEmpty()
                && !Mine.texts(faq, R.id.tv_question).isEmpty() && !Mine.texts(video, R.id.tv_question).isEmpty());

        assertEquals(Collections.singletonList("页面打不开"), Mine.texts(mine, R.id.tv_content));
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.rv_image)).getChildCount());
        // Only the first two frequent questions are checked; later rows are not.
        assertEquals(Arrays.asList("如何关注法制号？", "如何修改头像？"), Mine.texts(faq, R.id.tv_question).subList(0, 2));
        assertEquals("请检查网络连接后重试。", Mine.texts(video, R.id.tv_answer).get(0));
        assertEquals(Arrays.asList("视频无法播放怎么办？", "视频播放卡顿", "视频没有声音"), Mine.texts(video, R.id.tv_question));

        TestSupport.click(faq.findViewById(R.id.iv_add_frequest));
        // The started intent is only recorded by the shadow, so the test reads its target class
        // without opening the activity.
        assertEquals(MyFrequestQuestionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
