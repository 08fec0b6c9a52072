/*
 * Declares the contract for managing news channels kept in two lists, "mine" and "more".
 * Add/remove and swap on the presenter take the current lists, and their model counterparts,
 * updateDb and swapDb, each emit a String. Loading the mine list is typed as a list of
 * ChannelNameEntity, while lodeMoreNewsChannels returns a raw Observable. The View gets both lists
 * back, and the more list comes with an extra int code.
 */
package com.alrarel.changan.ui.news.contract;

import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.common.base.BaseModel;
import com.alrarel.common.base.BasePresenter;
import com.alrarel.common.base.BaseView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface NewsChannelContract {
    interface View extends BaseView {
        void returnMineNewsChannels(List<ChannelNameEntity> channels);

        void returnMoreNewsChannels(List<ChannelNameEntity> channels, int code);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        abstract public void onItemAddOrRemove(ArrayList<ChannelNameEntity> mineChannels, ArrayList<ChannelNameEntity> moreChannels);

        /**
         * fromPosition and toPosition are indices into mineChannels, the only list this swap
         * receives.
         */
        abstract public void onItemSwap(ArrayList<ChannelNameEntity> mineChannels, int fromPosition, int toPosition);

        abstract public void lodeChannelsRequest();

        abstract public void lodeMoreChannelsRequest();
    }

    interface Model extends BaseModel {
        Observable<String> updateDb(ArrayList<ChannelNameEntity> mineNewsSummaryList, ArrayList<ChannelNameEntity> moreNewsSummaryList);

        /**
         * Only the mine list is passed to the model, so a swap touches nothing in the more list.
         */
        Observable<String> swapDb(ArrayList<ChannelNameEntity> mineNewsSummaryList, int fromPosition, int toPosition);

        Observable<List<ChannelNameEntity>> lodeMineNewsChannels();

        Observable lodeMoreNewsChannels();

    }
}
