/*
 * Forwards channel loads and changes to the model and passes the loaded lists to the view. Add,
 * remove and swap only save the member's list. The two loads fill the view's two lists separately,
 * and the "more" list is what the server offers minus the member's channels.
 */
package com.alrarel.changan.ui.news.presenter;

import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.ui.news.contract.NewsChannelContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Manage channels: loads the member's and the other channels, and keeps the member's after each
 * change.
 */
public class NewsChannelPresenter extends NewsChannelContract.Presenter {

    @Override
    public void onItemAddOrRemove(ArrayList<ChannelNameEntity> mineChannels, ArrayList<ChannelNameEntity> moreChannels) {
        // onNext is empty because saving emits only the cache key; the view gets no callback when
        // the save succeeds.
        mRxManager.add(mModel.updateDb(mineChannels, moreChannels).subscribe(new RxSubscriber<String>(mView) {
            @Override
            public void onNext(String key) {
            }
        }));
    }

    @Override
    public void onItemSwap(ArrayList<ChannelNameEntity> mineChannels, int fromPosition, int toPosition) {
        // The model reorders mineChannels in place before saving it, so after this call the
        // caller's list already holds the new order.
        mRxManager.add(mModel.swapDb(mineChannels, fromPosition, toPosition).subscribe(new RxSubscriber<String>(mView) {
            @Override
            public void onNext(String key) {
            }
        }));
    }

    @Override
    public void lodeChannelsRequest() {
        // This list comes from the member's saved channels.
        mRxManager.add(mModel.lodeMineNewsChannels().subscribe(new RxSubscriber<List<ChannelNameEntity>>(mView) {
            @Override
            public void onNext(List<ChannelNameEntity> result) {
                mView.returnMineNewsChannels(result);
            }
        }));
    }

    @Override
    public void lodeMoreChannelsRequest() {
        // The result already excludes every channel whose naviID is among the member's channels.
        mRxManager.add(mModel.lodeMoreNewsChannels().subscribe(new RxSubscriber<List<ChannelNameEntity>>(mView) {
            @Override
            public void onNext(List<ChannelNameEntity> result) {
                mView.returnMoreNewsChannels(result, 0);
            }
        }));
    }
}
