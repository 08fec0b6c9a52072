/*
 * Opens the billboard screen with an intent built through its own startAction, waits for the body
 * text to load from the test backend, and checks the header, the billboard title and the body. It
 * then shares through the QQ entry of the share board and waits for the success toast. A fresh
 * backend is started before each test and stopped after it.
 */
package com.alrarel.changan.ui.main.activity;

import android.content.Intent;
import android.widget.TextView;

import com.alrarel.changan.R;
import com.alrarel.changan.TestSupport;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BillboardListActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheBillboardAndSharesIt() throws Exception {
        // The row carries only an article ID and a type, and the assertions below expect the
        // backend's article for these values. The intent is built by running the real startAction
        // call with the extra "1", not put together by hand.
        AttentionListEntity row = new AttentionListEntity();
        row.articleID = "A29";
        row.articleType = "4";
        Intent intent = Screens.startedBy(from -> BillboardListActivity.startAction(from, row, "1"));
        BillboardListActivity activity = Robolectric.buildActivity(BillboardListActivity.class, intent).setup().get();
        TextView body = activity.findViewById(R.id.tv_content);
        // The body is filled only after the load returns, so the checks wait for non-empty text
        // instead of reading it right after setup.
        TestSupport.waitUntil(() -> body.getText().length() > 0);
        assertEquals("公示公告", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("关于法律援助事项的公示", ((TextView) activity.findViewById(R.id.tv_billboard_title)).getText().toString());
        assertTrue(body.getText().toString().contains("关于法律援助事项的公示。"));

        // The right-hand header icon opens the share board, and picking "QQ" on it must end in the
        // 分享成功 toast.
        activity.findViewById(R.id.iv_right).performClick();
        Screens.chooseOnShareBoard("QQ");
        TestSupport.waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
