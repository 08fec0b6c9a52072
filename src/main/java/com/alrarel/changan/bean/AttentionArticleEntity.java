/*
 * Pairs a tenant's name, icon, department and id with one nested Article. The Article setters and
 * setAttention let the holder change praise, collect and follow state on the object in place.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A tenant with its latest article.
 */
public class AttentionArticleEntity implements Serializable {
    @Expose public String tenantName;
    @Expose public String icon;
    @Expose public String depName;
    @Expose public String tenantID;
    @Expose public Article article;
    private boolean attention;

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    /**
     * The article (articleType, articleID, type and tscreate are in BaseShareParamer); zan is
     * "1" when praised and collect "1" when collected by the member.
     */
    public static class Article extends BaseShareParamer<Article> {
        @Expose public String brief;
        @Expose public String collect;
        @Expose public String content;
        @Expose public String coverType;
        @Expose public String icon;
        @Expose public String praiseNum;
        @Expose public String relayNum;
        @Expose public String tenantIcon;
        @Expose public String tenantID;
        @Expose public String tenantName;
        @Expose public String title;
        @Expose public String viewNum;
        @Expose public String zan;

        /**
         * Named for praise but writes zan, so callers pass the same "1" or other string the JSON
         * uses, not a boolean.
         */
        public void setIsPraise(String zan) {
            this.zan = zan;
        }

        /**
         * Takes the same string form as zan: "1" means collected.
         */
        public void setCollect(String collect) {
            this.collect = collect;
        }
    }
}
