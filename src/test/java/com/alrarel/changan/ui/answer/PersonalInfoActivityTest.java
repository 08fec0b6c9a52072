/*
 * Fills in the student profile form that comes before a first quiz, using its pickers and the
 * school search screen. It checks that submitting saves the profile on the local BackendServer and
 * moves on to answering. The second test checks that the form refuses with a toast when a needed
 * choice is missing: the level before the class picker, and the city before submitting.
 */
package com.alrarel.changan.ui.answer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.answer.activity.AnswerActivity;
import com.alrarel.changan.ui.answer.activity.PersonalInfoActivity;
import com.alrarel.changan.ui.answer.activity.SchoolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.login("profile-member");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Opened with the 3 attempts and the period that the rules screen passes on.
     */
    private static PersonalInfoActivity open() {
        Intent intent = new Intent().putExtra("times", 3).putExtra("rulesEntity", Quiz.period("P1"));
        return Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
    }

    /** Presses 确定 on the picker that is showing. */
    private static void confirmPicker() {
        // The open picker is the latest dialog. Its first view whose text contains 确定 is the
        // button that confirms it.
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> ok = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        TestSupport.click(ok.get(0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fillInAndSubmitStartsAnswering() throws Exception {
        final PersonalInfoActivity activity = open();
        ((EditText) activity.findViewById(R.id.tv_name)).setText("李四");
        // rb_primary sets the school level, which the class picker relies on later.
        TestSupport.click(activity.findViewById(R.id.rb_primary));
        // The city tap is repeated on each round of the wait until a picker dialog shows, so an
        // early tap that opens nothing does not fail the test.
        TestSupport.waitUntil(() -> {
            TestSupport.click(activity.findViewById(R.id.tv_city));
            return ShadowDialog.getLatestDialog() != null;
        });
        confirmPicker();
        // Confirming without scrolling keeps the picker's first entries, whose province starts
        // with 福建省.
        assertTrue(text(activity, R.id.tv_city).startsWith("福建省"));

        TestSupport.click(activity.findViewById(R.id.tv_school));
        // Robolectric only records the started intent, so the test builds SchoolActivity itself
        // from that intent.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SchoolActivity.class.getName(), search.intent.getComponent().getClassName());
        final SchoolActivity school = Robolectric.buildActivity(SchoolActivity.class, search.intent).setup().get();
        final RecyclerView rows = (RecyclerView) school.findViewById(R.id.rv_school);
        ((EditText) school.findViewById(R.id.et_search)).setText("仓山");
        TestSupport.click(school.findViewById(R.id.tv_search));
        // Search results come from the backend, so the test waits until exactly one school is
        // listed.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out the RecyclerView creates its row views, so row 0 can be read
        // and tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("仓山实验小学", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_history)).getText().toString());
        TestSupport.click(rows.getChildAt(0));
        assertTrue(school.isFinishing());
        // Hands SchoolActivity's result code and intent back to the form, as the system would
        // after the finish checked above.
        shadowOf(activity).receiveResult(search.intent, shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        assertEquals("仓山实验小学", text(activity, R.id.tv_school));

        TestSupport.click(activity.findViewById(R.id.tv_class));
        // With the primary level chosen, the class picker's first choice is 一年级1班.
        confirmPicker();
        assertEquals("一年级1班", text(activity, R.id.tv_class));
        ((EditText) activity.findViewById(R.id.tv_phone)).setText("13900000000");

        // Submitting saves the profile, shows the toast 开始答题, finishes the form and starts
        // AnswerActivity with the times and the new student. SC4, the chosen school, appears both
        // in that extra and in the student read back through Quiz.
        TestSupport.click(activity.findViewById(R.id.tv_btn));
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("开始答题", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("times", 0));
        StudentQuest stu = (StudentQuest) next.getSerializableExtra("stu");
        assertEquals("李四", stu.getTrueName());
        assertEquals("SC4", stu.getSchoolID());
        assertEquals("SC4", Quiz.student().getSchoolID());
    }

    @Test
    public void refusesAMissingField() {
        PersonalInfoActivity activity = open();
        // Tapping class before a level is chosen is refused with a toast. Submitting the empty
        // form then names the city as missing and starts nothing.
        TestSupport.click(activity.findViewById(R.id.tv_class));
        assertEquals("请选择小学、初中、高中", ShadowToast.getTextOfLatestToast());
        TestSupport.click(activity.findViewById(R.id.tv_btn));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
