/*
 * Checks the member's answer history and prize list. Three right answers to period P1 are first
 * posted through the API. The activity is then opened, and the test checks the period row and that
 * tapping it opens that period's rules. It checks that asking for more pages ends the list, and
 * that the prize tab shows the one prize. It finally switches back and forth to check that both
 * tabs reload without duplicating content.
 */
package com.alrarel.changan.ui.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.api.Api;
import com.alrarel.changan.api.RequestBean;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.answer.activity.ActivityRulesActivity;
import com.alrarel.changan.ui.mine.activity.MyAnswerActivity;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My answers and my prizes, opened as the mine tab opens it (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class MyAnswerActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.login("answer-member");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Answers period P1's first three questions right (60 points, the prize 普法参与奖) in 30 s. */
    private static void answerThreeRight() {
        List<Map<String, String>> answers = new ArrayList<>();
        // Each pair is a question id and its answer, and becomes one map in the answers list.
        String[][] right = {{"Q1", "宪法"}, {"Q2", "110"}, {"Q3", "119"}};
        for (String[] r : right) {
            Map<String, String> answer = new TreeMap<>();
            answer.put("subjectID", r[0]);
            answer.put("answer", r[1]);
            answers.add(answer);
        }
        // Unlike the string-only maps in the other tests, this map holds a list value and is
        // signed with apiSignO rather than apiSign.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("periodID", "P1");
        params.put("spendTime", "30");
        params.put("answers", answers);
        Api.getDefault(0).addAnswer(RequestBean.getVerDevice(RequestBean.apiSignO(params)), params).toBlocking().first();
    }

    @Test
    public void showsMyPeriodsWithTheirStateAndMyPrizes() throws Exception {
        // The answers are posted before the screen opens, so its first load already holds the P1
        // period.
        answerThreeRight();
        MyAnswerActivity activity = Robolectric.buildActivity(MyAnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAnswerActivity.class)).setup().get();
        final View answers = activity.findViewById(R.id.irv_answer);
        TestSupport.waitUntil(() -> !Mine.texts(answers, R.id.tv_status).isEmpty());
        assertEquals(Collections.singletonList("进行中"), Mine.texts(answers, R.id.tv_status));
        assertEquals(Collections.singletonList("2"), Mine.texts(answers, R.id.tv_number));
        assertEquals(Collections.singletonList("60分"), Mine.texts(answers, R.id.tv_score));
        // The "30S" shown here comes from the spendTime of "30" sent above.
        assertEquals(Collections.singletonList("30S"), Mine.texts(answers, R.id.tv_answer_time));

        answers.findViewById(R.id.ll_answer).performClick();
        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRulesActivity.class.getName(), rules.getComponent().getClassName());
        // The rules screen receives the period as a serializable extra, and its period id must
        // match the row tapped.
        assertEquals("P1", ((RulesEntity) rules.getSerializableExtra("rulesEntity")).getPeriodID());
        // Asks for the next page directly, passing null for the view; since only one period
        // exists, the footer should reach THE_END.
        activity.onLoadMore(null);
        // The footer is read from a private field of the list view, because no accessor is used
        // for it.
        LoadMoreFooterView footer = ReflectionHelpers.getField(answers, "loadMoreFooter");
        TestSupport.waitUntil(() -> footer.getStatus() == LoadMoreFooterView.Status.THE_END);

        // Switching to the prize tab should hide the answer list, which the next checks confirm.
        TestSupport.click(activity.findViewById(R.id.ll_prize));
        final View prizes = activity.findViewById(R.id.irv_prize);
        // The prize list counts as loaded once its adapter is set.
        TestSupport.waitUntil(() -> ((RecyclerView) prizes).getAdapter() != null);
        assertEquals(View.GONE, answers.getVisibility());
        assertEquals(Collections.singletonList("普法参与奖"), Mine.texts(prizes, R.id.tv_prize_name));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_details_top_dot)).getChildCount());

        // Back to my answers, which load again from the first page, then to the prizes once more.
        TestSupport.click(activity.findViewById(R.id.ll_answer));
        // Pending work is run so that the answer list, loaded again from its first page, is in
        // place before the check.
        TestSupport.settle();
        assertEquals(Collections.singletonList("进行中"), Mine.texts(answers, R.id.tv_status));
        TestSupport.click(activity.findViewById(R.id.ll_prize));
        TestSupport.settle();
        // The dot row still holds one child after coming back, so a second visit does not add the
        // same content twice.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ll_details_top_dot)).getChildCount());
    }
}
