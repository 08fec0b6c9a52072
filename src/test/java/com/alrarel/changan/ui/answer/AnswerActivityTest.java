/*
 * Drives the answering screen through a whole five-question quiz against a local BackendServer. It
 * covers the intro video popup, moving one question at a time with next and previous, and a save
 * that either opens the results screen or is refused. The period, the student and any used
 * attempts are seeded through Quiz. The controller is kept in a static field so that a test can
 * run the activity's later lifecycle steps after open has returned.
 */
package com.alrarel.changan.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.bean.AnswerItemEntity;
import com.alrarel.changan.ui.answer.activity.AnswerActivity;
import com.alrarel.changan.ui.answer.activity.CompletionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {

    private BackendServer backend;
    private static ActivityController<AnswerActivity> controller;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.login("answer-member");
        // lastClickTime is static, so it survives from one test to the next in the same class.
        // Zeroing it gives every test the same starting state.
        ReflectionHelpers.setStaticField(AnswerActivity.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opened as the rules screen opens it; its window then gets the focus. */
    private static AnswerActivity open(int times) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable("rulesEntity", Quiz.period("P1"));
        bundle.putSerializable("stu", Quiz.addStudent());
        controller = Robolectric.buildActivity(AnswerActivity.class,
                new Intent().putExtra("times", times).putExtras(bundle)).setup().windowFocusChanged(true);
        final AnswerActivity activity = controller.get();
        // "1/5" shows that the questions have loaded and the first one is on screen.
        TestSupport.waitUntil(() -> text(activity, R.id.tv_number).equals("1/5"));
        return activity;
    }

    private static String text(AnswerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View choice(AnswerActivity activity, String itemName) {
        ListView list = (ListView) activity.findViewById(R.id.lv_msg);
        // A ListView creates no child rows until it is measured and laid out. The loop assumes all
        // rows fit in 480×800, so child i matches item i.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((AnswerItemEntity) list.getItemAtPosition(i)).getItemName().equals(itemName)) {
                return list.getChildAt(i);
            }
        }
        // No row carries that name, so the test fails with the name as the message.
        throw new AssertionError(itemName);
    }

    /** Chooses each answer in turn, tapping next (save on the last question) after each. */
    private static void answer(AnswerActivity activity, String... itemNames) {
        for (String name : itemNames) {
            TestSupport.click(choice(activity, name));
            TestSupport.click(activity.findViewById(R.id.tv_next));
        }
    }

    private static View videoPopup(AnswerActivity activity) {
        // The popup is found among the views Robolectric records for the window manager, as the
        // one that contains btn_cancel.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view.findViewById(R.id.btn_cancel) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void answersOneQuestionAtATimeAndSavesTheScore() throws Exception {
        AnswerActivity activity = open(3);
        View popup = videoPopup(activity);
        assertEquals("普法知识竞赛", ((TextView) popup.findViewById(R.id.tv_date)).getText().toString());
        // Cancelling removes the popup's view, so the search below returns null.
        TestSupport.click(popup.findViewById(R.id.btn_cancel));
        assertNull(videoPopup(activity));

        assertEquals("我国的根本大法是？", text(activity, R.id.tv_qus_title));
        // Tapping next with nothing chosen only shows a toast and stays on question 1.
        TestSupport.click(activity.findViewById(R.id.tv_next));
        assertEquals("请选择答题后再点击下一题", ShadowToast.getTextOfLatestToast());
        answer(activity, "宪法");
        assertEquals("2/5", text(activity, R.id.tv_number));
        assertEquals("报警电话是？", text(activity, R.id.tv_qus_title));
        // Going back to question 1 hides tv_last and must restore the earlier choice: 宪法 selected,
        // 刑法 not.
        TestSupport.click(activity.findViewById(R.id.tv_last));
        assertEquals("1/5", text(activity, R.id.tv_number));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_last).getVisibility());
        assertTrue(choice(activity, "宪法").findViewById(R.id.tv_content).isSelected());
        assertFalse(choice(activity, "刑法").findViewById(R.id.tv_content).isSelected());
        TestSupport.click(activity.findViewById(R.id.tv_next));

        // Question 2 (报警电话) gets 119; questions 3 and 4 get 119 and 16. That one wrong answer is
        // what the score and errAnalysis checks below rely on.
        answer(activity, "119", "119", "16");
        assertEquals("保存", text(activity, R.id.tv_next));
        // On question 5 the next button reads 保存, so this tap submits. The activity finishes once
        // the save reply arrives.
        answer(activity, "2021");
        TestSupport.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompletionActivity.class.getName(), next.getComponent().getClassName());
        // Four of five right at 20 points each gives 80. times drops from 3 to 2 because the save
        // spends an attempt.
        assertEquals(80, next.getIntExtra("score", 0));
        assertEquals(2, next.getIntExtra("times", 0));
        assertEquals(Arrays.asList("110是报警电话。"), (List<?>) next.getSerializableExtra("errAnalysis"));
        // Reading the period back through Quiz shows the backend recorded the score, as the string
        // "80".
        assertEquals("80", Quiz.period("P1").results.get(0).score);
    }

    @Test
    public void leavingWhileTheVideoPlaysStopsItAndClosesThePopup() throws Exception {
        AnswerActivity activity = open(3);
        JCVideoPlayer player = videoPopup(activity).findViewById(R.id.videoplayer);
        assertEquals(JCVideoPlayer.STATE_PLAYING, player.currentState);
        // Leaving runs pause, stop and destroy in order. The popup's view must be gone and the
        // player back in STATE_NORMAL.
        controller.pause().stop().destroy();
        assertNull(videoPopup(activity));
        assertEquals(JCVideoPlayer.STATE_NORMAL, player.currentState);
    }

    @Test
    public void aRefusedSaveIsShownAndTheUserStays() throws Exception {
        // The screen is opened with times 1, and the attempts are used up only after it has
        // loaded. The user can still answer every question, and only the save is refused.
        AnswerActivity activity = open(1);
        for (int i = 0; i < 3; i++) {
            Quiz.useAttempt("P1");
        }
        answer(activity, "宪法", "110", "119", "16", "2021");
        // The refusal arrives as a toast. The screen neither finishes nor starts
        // CompletionActivity.
        TestSupport.waitUntil(() -> "答题次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
