/*
 * Follows the login screen's user agreement link to UserProtocolActivity, then opens that activity
 * with the intent the click started and checks its text against the user_protocol_text string.
 */
package com.alrarel.changan.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrarel.changan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest {

    @Test
    public void loginScreenOpensTheAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_protocol).performClick();
        // The started intent is read back from the login activity's shadow, and that same intent
        // builds the agreement screen below.
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), started.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(UserProtocolActivity.class, started).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        // The agreement text view is the first child of the first view under the content frame.
        TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(page.getString(R.string.user_protocol_text), text.getText().toString());
    }
}
