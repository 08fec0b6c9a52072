/*
 * A channel as the backend sends it (title, naviID, isDefalut) plus local state: its type, its
 * place among the tabs, whether it is selected and whether it is fixed. The local fields have
 * setters only.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A news channel (tab); isDefalut "1" marks a channel shown before the member picks any.
 */
public class ChannelNameEntity implements Serializable {
    @Expose public String title;
    @Expose public String naviID;
    @Expose public String isDefalut;
    private String newsChannelType;
    /**
     * Position among the tabs; NewsChannelTableManager numbers its two static channels 0 and 1.
     */
    private int newsChannelIndex;
    private boolean newsChannelSelect;
    private boolean newsChannelFixed;

    public void setNewsChannelType(String newsChannelType) {
        this.newsChannelType = newsChannelType;
    }

    public void setNewsChannelIndex(int newsChannelIndex) {
        this.newsChannelIndex = newsChannelIndex;
    }

    public void setNewsChannelSelect(boolean newsChannelSelect) {
        this.newsChannelSelect = newsChannelSelect;
    }

    public void setNewsChannelFixed(boolean newsChannelFixed) {
        this.newsChannelFixed = newsChannelFixed;
    }
}
