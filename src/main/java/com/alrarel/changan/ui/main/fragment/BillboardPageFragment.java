/*
 * Shows a fixed billboard layout whose one tappable area opens BillboardListActivity. It uses no
 * presenter, and BillboardPageFragment$$ViewBinder wires the click on ll_view to to.
 */
package com.alrarel.changan.ui.main.fragment;

import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alrarel.changan.R;
import com.alrarel.changan.ui.main.activity.BillboardListActivity;
import com.alrarel.common.base.BaseFragment;

public class BillboardPageFragment extends BaseFragment {

    @Bind(R.id.ll_view)
    LinearLayout llView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_billboard;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.ll_view)
    public void to() {
        Intent intent = new Intent(getActivity(), BillboardListActivity.class);
        startActivity(intent);
    }

}
