package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

/**
 * An article's detail (articleType, articleID, type and tscreate are in BaseShareParamer);
 * dcontent is its HTML body, zan "1" when praised and collect "1" when collected by the member.
 */
public class TopDetailEntity extends BaseShareParamer<TopDetailEntity> {
    @Expose public String title;
    @Expose public String brief;
    @Expose public String content;
    @Expose public String dcontent;
    @Expose public String icon;
    @Expose public String tenantID;
    @Expose public String tenantIcon;
    @Expose public String tenantName;
    @Expose public String praiseNum;
    @Expose public String relayNum;
    @Expose public String collect;
    @Expose public String zan;

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }
}
