package com.alrarel.changan.ui.main.presenter;

import android.content.Context;

import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.ui.main.contract.NewsMainContract;
import com.alrarel.common.baserx.RxSubscriber;

import java.util.List;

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
        mRxManager.add(mModel.lodeMineNewsChannels().subscribe(new RxSubscriber<List<ChannelNameEntity>>(mView) {
            @Override
            public void onNext(List<ChannelNameEntity> result) {
                mView.returnMineNewsChannels(result, false);
            }
        }));
    }

    @Override
    public void lodeChannelsRequest() {
        mRxManager.add(mModel.lodeMoreNewsChannels().subscribe(new RxSubscriber<List<ChannelNameEntity>>(mView) {
            @Override
            public void onNext(List<ChannelNameEntity> result) {
                mView.returnMoreNewsChannels(result);
            }
        }));
    }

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
}
