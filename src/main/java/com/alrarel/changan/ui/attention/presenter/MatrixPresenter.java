package com.alrarel.changan.ui.attention.presenter;

import com.alrarel.changan.ui.attention.contract.MatrixContract;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import java.util.List;

import rx.Subscriber;

/**
 * A tenant's matrix (its sub-accounts), and following them.
 */
@SuppressWarnings("unchecked")
public class MatrixPresenter extends MatrixContract.Presenter {

    @Override
    public void lodeMatrixRequest(String tenantID) {
        mRxManager.add(mModel.loadMatrix(tenantID).subscribe(new Subscriber<List<AttentionInfo>>() {
            @Override
            public void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnMatrix(result);
            }
        }));
    }

    @Override
    public void addtenant(String tenantID, String type) {
        mRxManager.add(mModel.addtenant(tenantID, type).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.stopLoading();
                mView.showErrorTip(e.getMessage());
            }

            @Override
            public void onNext(Object result) {
                mView.returnTenant();
            }
        }));
    }
}
