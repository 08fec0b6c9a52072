package com.alrarel.changan.db;

import com.alrarel.changan.bean.ChannelNameEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The news channels every member has before choosing any: the recommended news and the news of
 * the member's district (whose tab shows the district's name).
 */
public class NewsChannelTableManager {
    public static List<ChannelNameEntity> loadNewsChannelsStatic() {
        String[] titles = {"推荐", "本地"};
        List<ChannelNameEntity> channels = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            ChannelNameEntity channel = new ChannelNameEntity();
            channel.title = titles[i];
            channel.setNewsChannelIndex(i);
            channel.setNewsChannelFixed(true);
            channel.setNewsChannelSelect(true);
            channels.add(channel);
        }
        return channels;
    }
}
