/*
 * Runs two independent requests for the city chooser. Each one subscribes to the model's
 * observable, keeps the subscription in mRxManager and hands its result to its own view callback.
 * Neither request waits on the other, so replies arrive in whatever order the model delivers them.
 */
package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.ui.main.contract.AreaLocationContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

/**
 * The city chooser's requests: the open cities and a city's districts.
 */
public class AreaLocationPresenter extends AreaLocationContract.Presenter {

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
    public void districtListRequest(Context mContext, String cityID) {
        mRxManager.add(mModel.getDistrictList(mContext, cityID).subscribe(new RxSubscriber<List<AreaLocationTable>>(mView) {
            @Override
            public void onNext(List<AreaLocationTable> result) {
                mView.returnDistrictList(result);
            }
        }));
    }
}
