/*
 * Backs one tenant's detail page. getPrussianDetailRequest forwards the PrussianDetailEntity to
 * returnPrussianDetail, addtenant follows or unfollows, and addShare records a share from the
 * tenant's icon, name and id. The last two read no result and report through returnSuccess and
 * returnShareSuccess.
 */
package com.alrarel.changan.ui.attention.presenter;

import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.ui.attention.contract.PrussianDetailContract;
import com.alrarel.common.baserx.RxSubscriber;

/**
 * A tenant's page: its header, following it and sharing it. The arguments go to the model in the
 * order the page passes them.
 */
@SuppressWarnings("unchecked")
public class PrussianDetailPresenter extends PrussianDetailContract.Presenter {

    @Override
    public void getPrussianDetailRequest(String tenantID) {
        mRxManager.add(mModel.getPrussianDetail(tenantID).subscribe(new RxSubscriber<PrussianDetailEntity>(mView) {
            @Override
            public void onNext(PrussianDetailEntity result) {
                mView.returnPrussianDetail(result);
            }
        }));
    }

    @Override
    public void addtenant(String type, String tenantID) {
        // type is first and tenantID second, the reverse of MatrixPresenter and
        // AttentionMainPresenter; swapping the arguments at the call site would send each value in
        // the other's place.
        mRxManager.add(mModel.addtenant(type, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }

    @Override
    public void addShare(String icon, String tenantName, String tenantID) {
        // Unlike AttentionMainPresenter.addShare, no title or article id is sent, only the icon,
        // tenant name and tenantID.
        mRxManager.add(mModel.addShare(icon, tenantName, tenantID).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnShareSuccess();
            }
        }));
    }
}
