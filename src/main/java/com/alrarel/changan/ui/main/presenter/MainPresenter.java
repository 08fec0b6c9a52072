package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.contract.MainContract;

import java.util.List;

import rx.Subscriber;

/**
 * The main screen's requests: open cities, the city's districts, the followed tenants and the
 * version check.
 */
public class MainPresenter extends MainContract.Presenter {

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
    public void districtListRequest(Context mContext) {
        mRxManager.add(mModel.getDistrictList(mContext).subscribe(new Subscriber<List<AreaLocationTable>>() {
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

    @Override
    public void lodeAlreayAttentionRequest() {
        mRxManager.add(mModel.loadAlreadyAttentions().subscribe(new Subscriber<List<AttentionInfo>>() {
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
                mView.returnAlreadyAttentions(result);
            }
        }));
    }

    @Override
    public void getVersionDataRequest() {
        mRxManager.add(mModel.checkVersion().subscribe(new Subscriber<VersionEntity>() {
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
            public void onNext(VersionEntity result) {
                mView.returnVersion(result);
            }
        }));
    }
}
