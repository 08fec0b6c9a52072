/*
 * Loads a tenant's list of accounts and follows or unfollows one of them. The list goes to
 * returnMatrix, while addtenant's Object result is dropped and only returnTenant is called. Both
 * subscriptions are added to mRxManager.
 */
package com.alrarel.changan.ui.attention.presenter;

import com.alrarel.changan.ui.attention.contract.MatrixContract;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.common.baserx.RxSubscriber;
import java.util.List;

/**
 * A tenant's matrix (its sub-accounts), and following them.
 */
@SuppressWarnings("unchecked")
public class MatrixPresenter extends MatrixContract.Presenter {

    @Override
    public void lodeMatrixRequest(String tenantID) {
        mRxManager.add(mModel.loadMatrix(tenantID).subscribe(new RxSubscriber<List<AttentionInfo>>(mView) {
            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnMatrix(result);
            }
        }));
    }

    @Override
    public void addtenant(String tenantID, String type) {
        // tenantID comes first here; PrussianDetailPresenter passes type first to its own model,
        // so the two calls are not interchangeable.
        mRxManager.add(mModel.addtenant(tenantID, type).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnTenant();
            }
        }));
    }
}
