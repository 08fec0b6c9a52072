/*
 * Lists the matrix of tenants for the tenant ID in the fragment arguments, using
 * AttentionMainAdapter rows. Tapping a row opens PrussianDetailActivity for that tenant. For a
 * logged-in user, a follow-button tap records the tenant, state and position and sends a follow or
 * unfollow request, and returnTenant then updates AppConstant.attentionInfos and redraws the row.
 * Otherwise a login dialog appears, and a successful login reloads the list.
 */
package com.alrarel.changan.ui.attention.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.alrarel.changan.R;
import com.alrarel.changan.app.AppConstant;
import com.alrarel.changan.ui.attention.PrussianDetailActivity;
import com.alrarel.changan.ui.attention.adapter.AttentionMainAdapter;
import com.alrarel.changan.ui.attention.contract.MatrixContract;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.attention.model.MatrixModel;
import com.alrarel.changan.ui.attention.presenter.MatrixPresenter;
import com.alrarel.changan.utils.SharePreferenceUtil;
import com.alrarel.changan.widget.LoginDialog;
import com.alrarel.common.base.BaseFragment;

import java.util.List;

public class MatrixFragment extends BaseFragment<MatrixPresenter, MatrixModel> implements MatrixContract.View {


    @Bind(R.id.irv_matrix)
    IRecyclerView iRecyclerView;
    private AttentionMainAdapter attentionMainAdapter;
    /**
     * These fields hold the last follow tap for returnTenant, because that callback receives no
     * data.
     */
    private boolean isAttention;
    private String id;
    private int position;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_matrix;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mPresenter.lodeMatrixRequest(getArguments().getString("tenantID"));
        attentionMainAdapter = new AttentionMainAdapter(getActivity(), R.layout.item_attention);
        iRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        iRecyclerView.setItemAnimator(new DefaultItemAnimator());
        iRecyclerView.setAdapter(attentionMainAdapter);
        attentionMainAdapter.setOnItemListener(new AttentionMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, String tenantID) {
                Intent intent = new Intent(getActivity(), PrussianDetailActivity.class);
                intent.putExtra("tenantID", tenantID);
                startActivity(intent);
            }

            @Override
            public void onItemAttentionClick(View v, String tenantID, boolean isAttention, int position) {

                MatrixFragment.this.isAttention = isAttention;
                MatrixFragment.this.id = tenantID;
                MatrixFragment.this.position = position;
                // The login flag comes from shared preferences with false as the default; a tenant
                // shown as followed is sent type "2", any other "1".
                if ((boolean) SharePreferenceUtil.get(getActivity(), "isLogin", false)) {
                    if (isAttention) {
                        mPresenter.addtenant(tenantID, "2");
                    } else {
                        mPresenter.addtenant(tenantID, "1");
                    }
                } else {
                    new LoginDialog(getActivity(), new LoginDialog.OnRefreshListerner() {
                        @Override
                        public void success() {
                            // After login the list is fetched again; the tap itself is not
                            // repeated.
                            mPresenter.lodeMatrixRequest(getArguments().getString("tenantID"));
                        }
                    }).showDialog();
                }
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnMatrix(List<AttentionInfo> matrixInfos) {
        // Nothing in this fragment changes the page bean's refresh flag, so the branch taken
        // depends on the state the adapter already holds.
        if (attentionMainAdapter.getPageBean().isRefresh()) {
            iRecyclerView.setRefreshing(false);
            attentionMainAdapter.replaceAll(matrixInfos);
        } else {
            if (matrixInfos.size() > 0) {
                iRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                attentionMainAdapter.addAll(matrixInfos);
            } else {
                iRecyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
        }
    }

    @Override
    public void returnTenant() {
        // Uses the state recorded at tap time: a followed tenant is removed from the collection
        // and an unfollowed one added. notifyItemChanged then makes convert re-read the collection
        // and redraw the button.
        if (isAttention) {
            AppConstant.attentionInfos.remove(id);
        } else {
            AppConstant.attentionInfos.add(id);
        }
        attentionMainAdapter.notifyItemChanged(position);
    }
}
