package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.ui.news.contract.NewsChannelContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Manage channels: loads the member's and the other channels, and keeps the member's after each
 * change.
 */
public class NewsChannelPresenter extends NewsChannelContract.Presenter {

    @Override
    public void onItemAddOrRemove(ArrayList<ChannelNameEntity> mineChannels, ArrayList<ChannelNameEntity> moreChannels) {
        mRxManager.add(mModel.updateDb(mineChannels, moreChannels).subscribe(new Subscriber<String>() {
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
            public void onNext(String key) {
            }
        }));
    }

    @Override
    public void onItemSwap(ArrayList<ChannelNameEntity> mineChannels, int fromPosition, int toPosition) {
        mRxManager.add(mModel.swapDb(mineChannels, fromPosition, toPosition).subscribe(new Subscriber<String>() {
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
            public void onNext(String key) {
            }
        }));
    }

    @Override
    public void lodeChannelsRequest() {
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
                mView.returnMineNewsChannels(result);
            }
        }));
    }

    @Override
    public void lodeMoreChannelsRequest() {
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
                mView.returnMoreNewsChannels(result, 0);
            }
        }));
    }
}
