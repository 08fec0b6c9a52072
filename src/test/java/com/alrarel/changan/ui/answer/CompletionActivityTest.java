/*
 * Checks the results screen shown after a saved quiz. It covers a score short of full marks, the
 * try-again path with and without attempts left, and sharing the score card. Each test opens the
 * screen with the extras AnswerActivity passes: score, time, times, period, error analysis and
 * student. It then waits until the remaining attempts, loaded from the local BackendServer, match
 * the times it was given.
 */
package com.alrarel.changan.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.ui.Screens;
import com.alrarel.changan.ui.answer.activity.AnswerActivity;
import com.alrarel.changan.ui.answer.activity.CompletionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompletionActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.login("result-member");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opened as AnswerActivity opens it after a save that used up one of `used` attempts. */
    private static CompletionActivity open(int used) throws Exception {
        for (int i = 0; i < used; i++) {
            Quiz.useAttempt("P1");
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("rulesEntity", Quiz.period("P1"));
        bundle.putSerializable("errAnalysis", new ArrayList<>(Arrays.asList("110是报警电话。")));
        bundle.putSerializable("stu", Quiz.addStudent());
        // time is a string of seconds, which the screen shows as 用时：95秒.
        Intent intent = new Intent().putExtra("score", 80).putExtra("time", "95").putExtra("times", 3 - used)
                .putExtras(bundle);
        final CompletionActivity activity = Robolectric.buildActivity(CompletionActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> text(activity, R.id.tv_remainder).equals("剩余答题次数：" + (3 - used) + "次"));
        return activity;
    }

    private static String text(CompletionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The no-attempts popup is the recorded window view that holds tv_btn. null means it is
     * closed.
     */
    private static View popup(CompletionActivity activity) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view.findViewById(R.id.tv_btn) != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void showsTheResultAndTriesAgain() throws Exception {
        CompletionActivity activity = open(1);
        assertEquals("80", text(activity, R.id.tv_score));
        assertEquals("用时：95秒", text(activity, R.id.tv_time));
        // 80 is below full marks, so the encouraging text shows and ll_full stays hidden, while
        // ll_err lists the analysis passed in.
        assertEquals("很遗憾，您没有获得满分，继续加油！", text(activity, R.id.tv_content));
        assertFalse(activity.findViewById(R.id.ll_full).isShown());
        assertTrue(Screens.withText(activity.findViewById(R.id.ll_err), "110是报警电话。").isShown());

        // Trying again opens AnswerActivity with the remaining 2 attempts and the same period, and
        // finishes this screen.
        TestSupport.click(activity.findViewById(R.id.tv_again2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("times", 0));
        assertEquals("P1", ((RulesEntity) next.getSerializableExtra("rulesEntity")).getPeriodID());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saysSoWhenNoAttemptsAreLeft() throws Exception {
        // With all 3 used the remainder is 0, so the tap opens the popup and starts nothing. The
        // popup's tv_btn closes it and leaves the screen open.
        CompletionActivity activity = open(3);
        TestSupport.click(activity.findViewById(R.id.tv_again2));
        View popup = popup(activity);
        assertTrue(popup.isShown());
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.click(popup.findViewById(R.id.tv_btn));
        assertNull(popup(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sharesTheScoreCard() throws Exception {
        CompletionActivity activity = open(1);
        // The card image is written to makemone.png in the app's external files directory before
        // the tap returns, because the file is checked with no wait.
        TestSupport.click(activity.findViewById(R.id.tv_share2));
        assertTrue(new File(AppApplication.getAppContext().getExternalFilesDir(null), "makemone.png").length() > 0);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ArrayList<View> entries = new ArrayList<>();
        // The share board is the latest dialog, and exactly two of its views must contain the text
        // 微信.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(entries, "微信", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, entries.size());
    }
}
