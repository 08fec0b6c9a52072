package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.ui.main.contract.AreaLocationContract;

import java.util.List;

import rx.Subscriber;

/**
 * The city chooser's requests: the open cities and a city's districts.
 */
public class AreaLocationPresenter extends AreaLocationContract.Presenter {

    @Override
    public void areaListRequest() {
        mRxManager.add(mModel.getAreaList().subscribe(new Subscriber<List<AreaLocationTable>>() {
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
            public void onNext(List<AreaLocationTable> result) {
                mView.returnAreaLocation(result);
            }
        }));
    }

    @Override
    public void districtListRequest(Context mContext, String code) {
        mRxManager.add(mModel.getDistrictList(mContext, code).subscribe(new Subscriber<List<AreaLocationTable>>() {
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
            public void onNext(List<AreaLocationTable> result) {
                mView.returnDistrictList(result);
            }
        }));
    }
}
