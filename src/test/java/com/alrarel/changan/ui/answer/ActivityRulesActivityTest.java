/*
 * Drives the quiz rules screen against a local BackendServer with a freshly logged-in member,
 * checking what it shows and where its start button leads. The screen receives its period as the
 * rulesEntity extra and fills in the remaining attempts asynchronously, so each test waits for
 * that line before tapping. The button opens the profile form when no student exists and the
 * answering screen when one does. It shows a toast when no attempts are left and a login dialog
 * when logged out. Each test seeds attempts and students through Quiz before opening the screen.
 */
package com.alrarel.changan.ui.answer;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.activity.ActivityRulesActivity;
import com.alrarel.changan.ui.answer.activity.AnswerActivity;
import com.alrarel.changan.ui.answer.activity.PersonalInfoActivity;
import com.alrarel.changan.utils.SharePreferenceUtil;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityRulesActivityTest {

    /**
     * A new server for each test keeps attempts and profiles from leaking between tests.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Login has to follow startBackend, because it calls the API at the base URL that
        // startBackend has just set.
        TestSupport.login("rules-member");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * setup runs the activity through create, start and resume. The period travels as the
     * serializable rulesEntity extra.
     */
    private ActivityRulesActivity open(RulesEntity period) {
        return Robolectric.buildActivity(ActivityRulesActivity.class,
                new Intent().putExtra("rulesEntity", period)).setup().get();
    }

    private static String text(ActivityRulesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRulesAndAttemptsThenAsksForTheProfileFirst() throws Exception {
        final ActivityRulesActivity activity = open(Quiz.period("P1"));
        // Waiting on the remainder text also waits for the attempts reply. With none used, the
        // period allows 3.
        TestSupport.waitUntil(() -> text(activity, R.id.tv_remainder).equals("剩余答题次数：3次"));
        assertEquals("普法知识竞赛", text(activity, R.id.tv_title));
        assertEquals("每人可答题3次，每题20分，满分100分。", text(activity, R.id.tv_content).trim());

        // No Quiz.addStudent in this test, so the member has no profile and the tap opens
        // PersonalInfoActivity, passing on the 3 attempts and the same period.
        TestSupport.click(activity.findViewById(R.id.tv_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("times", 0));
        assertEquals("P1", ((RulesEntity) next.getSerializableExtra("rulesEntity")).getPeriodID());
    }

    @Test
    public void withAProfileStartsAnswering() throws Exception {
        Quiz.addStudent();
        Quiz.useAttempt("P1");
        final ActivityRulesActivity activity = open(Quiz.period("P1"));
        // The remainder can arrive before the profile reply. Reading the private studentQuest
        // field by reflection lets the wait cover the profile too, so the tap is not made before
        // the student is known.
        final Field student = ActivityRulesActivity.class.getDeclaredField("studentQuest");
        student.setAccessible(true);
        // One useAttempt before opening leaves 3 − 1 = 2.
        TestSupport.waitUntil(() -> text(activity, R.id.tv_remainder).equals("剩余答题次数：2次")
                && student.get(activity) != null);

        TestSupport.click(activity.findViewById(R.id.tv_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("times", 0));
        // The profile added through Quiz reaches AnswerActivity as the stu extra.
        assertEquals("张三", ((StudentQuest) next.getSerializableExtra("stu")).getTrueName());
    }

    @Test
    public void saysSoWhenNoAttemptsRemain() throws Exception {
        // Spending all 3 attempts brings the remainder to 0. The tap must then stop at a toast and
        // start no activity.
        for (int i = 0; i < 3; i++) {
            Quiz.useAttempt("P1");
        }
        final ActivityRulesActivity activity = open(Quiz.period("P1"));
        TestSupport.waitUntil(() -> text(activity, R.id.tv_remainder).equals("剩余答题次数：0次"));

        TestSupport.click(activity.findViewById(R.id.tv_btn));
        assertEquals("您的答题次数已用完", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedOutStartAsksForALoginThenGoesOnAsForAMember() throws Exception {
        // Overwriting the login that setUp stored makes the app see a logged-out user.
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "isLogin", false);
        SharePreferenceUtil.put(RuntimeEnvironment.getApplication(), "token", "");
        final ActivityRulesActivity activity = open(Quiz.period("P1"));
        // Nothing on screen can be waited for while logged out, so settle lets in-flight replies
        // land before the tap.
        TestSupport.settle();
        TestSupport.click(activity.findViewById(R.id.tv_btn));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // A logged-out tap must not fall into the no-attempts branch.
        assertNotEquals("您的答题次数已用完", ShadowToast.getTextOfLatestToast());

        // Choosing ll_qq in the login dialog logs in. The screen then shows the full 3 attempts
        // again, and the next tap behaves as it does for a member without a profile.
        TestSupport.click(login.findViewById(R.id.ll_qq));
        TestSupport.waitUntil(() -> text(activity, R.id.tv_remainder).equals("剩余答题次数：3次"));
        TestSupport.click(activity.findViewById(R.id.tv_btn));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("times", 0));
    }
}
