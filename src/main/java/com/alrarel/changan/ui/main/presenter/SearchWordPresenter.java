package com.alrarel.changan.ui.main.presenter;

import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.SearchWordContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * Search: the tenants and the articles matching a keyword, and following a tenant.
 */
@SuppressWarnings("unchecked")
public class SearchWordPresenter extends SearchWordContract.Presenter {

    @Override
    public void getSearchWordListDataRequest(String keyword) {
        mRxManager.add(mModel.getSearchWordListData(keyword).subscribe(new RxSubscriber<List<AttentionInfo>>(mView) {
            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnSearchWordListData(result);
            }
        }));
    }

    @Override
    public void getInformationListDataRequest(String keyword) {
        mRxManager.add(mModel.getInformationListData(keyword).subscribe(new RxSubscriber<List<AttentionListEntity>>(mView) {
            @Override
            public void onNext(List<AttentionListEntity> result) {
                mView.returnInformationListData(result);
            }
        }));
    }

    /**
     * The screen passes the tenant first and the follow type ("1" follow, "2" unfollow) second, as
     * the model takes them.
     */
    @Override
    public void addtenant(String tenantID, String type) {
        mRxManager.add(mModel.addtenant(tenantID, type).subscribe(new RxSubscriber<Object>(mView) {
            @Override
            public void onNext(Object result) {
                mView.returnSuccess();
            }
        }));
    }
}
