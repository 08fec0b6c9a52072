/*
 * A channel's id, type and position, with getters only; nothing in the class assigns the fields,
 * so each keeps its default until filled from outside.
 */
package com.alrarel.changan.bean;

/**
 * A news channel by id, type and place.
 */
public class NewsChannelTable {
    private String newsChannelId;
    private String newsChannelType;
    private int newsChannelIndex;

    public String getNewsChannelId() {
        return newsChannelId;
    }

    public String getNewsChannelType() {
        return newsChannelType;
    }

    public int getNewsChannelIndex() {
        return newsChannelIndex;
    }
}
