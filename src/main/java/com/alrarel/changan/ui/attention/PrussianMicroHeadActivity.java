/*
 * Displays the activity_prussian_micro_head layout, with no presenter setup and no view
 * initialization.
 */
package com.alrarel.changan.ui.attention;

import com.alrarel.changan.R;
import com.alrarel.common.base.BaseActivity;

public class PrussianMicroHeadActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_prussian_micro_head;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
