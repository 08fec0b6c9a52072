/*
 * Opens the member's message list with no extras, for a logged-in member. It waits for the rows to
 * load, then checks their titles and bodies in newest-first order.
 */
package com.alrarel.changan.ui.mine;

import android.content.Intent;
import android.view.View;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.ui.mine.activity.MessageListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/**
 * My messages, opened as the mine tab opens it for a member (no extras).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.login("message-member");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsMyMessagesNewestFirst() throws Exception {
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)).setup().get();
        final View list = activity.findViewById(R.id.rv_message);
        // The list loads asynchronously; an empty result means the rows have not arrived yet.
        TestSupport.waitUntil(() -> !Mine.texts(list, R.id.tv_question).isEmpty());
        // Rows appear top to bottom, so this order is the newest-first order the test expects.
        assertEquals(Arrays.asList("答题活动开始", "欢迎使用"), Mine.texts(list, R.id.tv_question));
        // Each body is checked in the same row order as its title above.
        assertEquals(Arrays.asList("普法知识竞赛已开始，欢迎参与。", "感谢您注册成为会员。"), Mine.texts(list, R.id.tv_answer));
    }
}
