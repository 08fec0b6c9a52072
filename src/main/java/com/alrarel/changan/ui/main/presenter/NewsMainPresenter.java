package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.ui.main.contract.NewsMainContract;

import java.util.List;

import rx.Subscriber;

/**
 * The home tab's channels (the kept ones, then the server's) and the area lists.
 */
public class NewsMainPresenter extends NewsMainContract.Presenter {

    /**
     * The kept channels are not a change made on this screen, so the view goes on to ask for the
     * server's channels.
     */
    @Override
    public void lodeMineChannelsRequest() {
        mRxManager.add(mModel.lodeMineNewsChannels().subscribe(new Subscriber<List<ChannelNameEntity>>() {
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
            public void onNext(List<ChannelNameEntity> result) {
                mView.returnMineNewsChannels(result, false);
            }
        }));
    }

    @Override
    public void lodeChannelsRequest() {
        mRxManager.add(mModel.lodeMoreNewsChannels().subscribe(new Subscriber<List<ChannelNameEntity>>() {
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
            public void onNext(List<ChannelNameEntity> result) {
                mView.returnMoreNewsChannels(result);
            }
        }));
    }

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
}
