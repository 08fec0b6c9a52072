/*
 * Forwards four main-screen requests to the model and sends each reply to a view callback: the
 * open cities, the districts, the tenants already followed, and the version check. Subscriptions
 * are kept in mRxManager, and failures fall to RxSubscriber, since no onError is handled here.
 */
package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.MainContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * The main screen's requests: open cities, the city's districts, the followed tenants and the
 * version check.
 */
public class MainPresenter extends MainContract.Presenter {

    @Override
    public void areaListRequest() {
        mRxManager.add(mModel.getAreaList().subscribe(new RxSubscriber<List<AreaLocationTable>>(mView) {
            @Override
            public void onNext(List<AreaLocationTable> result) {
                mView.returnAreaLocation(result);
            }
        }));
    }

    @Override
    public void districtListRequest(Context mContext) {
        mRxManager.add(mModel.getDistrictList(mContext).subscribe(new RxSubscriber<List<AreaLocationTable>>(mView) {
            @Override
            public void onNext(List<AreaLocationTable> result) {
                mView.returnDistrictList(result);
            }
        }));
    }

    @Override
    public void lodeAlreayAttentionRequest() {
        mRxManager.add(mModel.loadAlreadyAttentions().subscribe(new RxSubscriber<List<AttentionInfo>>(mView) {
            @Override
            public void onNext(List<AttentionInfo> result) {
                mView.returnAlreadyAttentions(result);
            }
        }));
    }

    @Override
    public void getVersionDataRequest() {
        // No comparison with the installed version happens here; the view gets the VersionEntity
        // exactly as the model delivers it.
        mRxManager.add(mModel.checkVersion().subscribe(new RxSubscriber<VersionEntity>(mView) {
            @Override
            public void onNext(VersionEntity result) {
                mView.returnVersion(result);
            }
        }));
    }
}
