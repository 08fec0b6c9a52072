/*
 * Displays the activity_user_protocol layout with no presenter and no setup, since initPresenter
 * and initView are empty.
 */
package com.alrarel.changan.ui.main.activity;

import com.alrarel.changan.R;
import com.alrarel.common.base.BaseActivity;

/**
 * Shows the user agreement text (string user_protocol_text).
 */
public class UserProtocolActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
    }
}
