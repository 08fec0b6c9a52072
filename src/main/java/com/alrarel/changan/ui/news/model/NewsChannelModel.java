/*
 * Lists, reorders and stores the member's news channels, and works out which of the server's
 * channels are left over. Loading both lists goes through a NewsMainModel, while every change to
 * the member's list ends in saveMine, which writes it to ACache under "CHANNEL_MINE". Nothing is
 * written until the returned Observable is subscribed.
 */
package com.alrarel.changan.ui.news.model;

import com.alrarel.changan.app.AppApplication;
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.ui.main.model.NewsMainModel;
import com.alrarel.changan.ui.news.contract.NewsChannelContract;
import com.alrarel.common.baserx.RxSchedulers;
import com.alrarel.common.commonutils.ACache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * The member's channels are those the home tab keeps under "CHANNEL_MINE" (else the built-in
 * ones); the other channels are the server's channels that are not among them.
 */
public class NewsChannelModel implements NewsChannelContract.Model {
    /**
     * Source of both channel lists; lodeMoreNewsChannels asks it for the two and compares them.
     */
    private final NewsMainModel newsMainModel = new NewsMainModel();

    @Override
    public Observable<String> updateDb(ArrayList<ChannelNameEntity> mineNewsSummaryList, ArrayList<ChannelNameEntity> moreNewsSummaryList) {
        // Stores only the member's list; the other channels are worked out again from it by
        // lodeMoreNewsChannels.
        return saveMine(mineNewsSummaryList);
    }

    @Override
    public Observable<String> swapDb(ArrayList<ChannelNameEntity> mineNewsSummaryList, int fromPosition, int toPosition) {
        // Moves the item in place in the caller's list, and toPosition counts in the list after
        // the removal: [A,B,C,D] from 0 to 2 becomes [B,C,D] and then [B,C,A,D]. Both positions
        // must be in range.
        mineNewsSummaryList.add(toPosition, mineNewsSummaryList.remove(fromPosition));
        return saveMine(mineNewsSummaryList);
    }

    @Override
    public Observable<List<ChannelNameEntity>> lodeMineNewsChannels() {
        return newsMainModel.lodeMineNewsChannels();
    }

    @Override
    public Observable lodeMoreNewsChannels() {
        // zip waits for both sources and pairs their first emissions, so the filtering below sees
        // the server list and the member list together.
        return Observable.zip(newsMainModel.lodeMoreNewsChannels(), newsMainModel.lodeMineNewsChannels(),
                new Func2<List<ChannelNameEntity>, List<ChannelNameEntity>, List<ChannelNameEntity>>() {
                    @Override
                    public List<ChannelNameEntity> call(List<ChannelNameEntity> all, List<ChannelNameEntity> mine) {
                        // Channels are matched by naviID, not by object identity, so the same
                        // channel is recognised even when it was loaded separately.
                        List<String> mineIDs = new ArrayList<>();
                        for (ChannelNameEntity channel : mine) {
                            mineIDs.add(channel.naviID);
                        }
                        List<ChannelNameEntity> more = new ArrayList<>();
                        for (ChannelNameEntity channel : all) {
                            // Keeps the server's order; for example, all [1,2,3] with mine [2]
                            // gives [1,3].
                            if (!mineIDs.contains(channel.naviID)) {
                                more.add(channel);
                            }
                        }
                        return more;
                    }
                });
    }

    /**
     * Keeps the member's channels, in their order, where the home tab reads them.
     */
    private Observable<String> saveMine(final ArrayList<ChannelNameEntity> mine) {
        // The cache write runs in call, so it happens only on subscription, once per subscriber.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                ACache.get(AppApplication.getAppContext()).put("CHANNEL_MINE", mine);
                // Subscribers receive the cache key and then completion.
                subscriber.onNext("CHANNEL_MINE");
                subscriber.onCompleted();
            }
        }).compose(RxSchedulers.<String>io_main());
    }
}
