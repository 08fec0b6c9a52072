/*
 * Gives the base fragment only a layout; it starts no presenter and binds no views, so the page
 * shows just what the layout holds.
 */
package com.alrarel.changan.ui.main.fragment;

import com.alrarel.changan.R;
import com.alrarel.common.base.BaseFragment;

/**
 * The untitled middle tab: an empty page.
 */
public class ServiceMainFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
    }
}
