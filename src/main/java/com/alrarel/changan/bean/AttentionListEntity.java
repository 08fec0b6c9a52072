package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

/**
 * An article of a list (articleType, articleID, type and tscreate are in BaseShareParamer).
 * zan is "1" when the member praised it.
 */
public class AttentionListEntity extends BaseShareParamer<AttentionListEntity> {
    @Expose public String atype;
    @Expose public String author;
    @Expose public String brief;
    @Expose public String content;
    @Expose public String coverType;
    @Expose public String depName;
    @Expose public String icon;
    @Expose public String praiseNum;
    @Expose public String relayNum;
    @Expose public String tenantIcon;
    @Expose public String tenantID;
    @Expose public String tenantName;
    @Expose public String title;
    @Expose public String viewNum;
    @Expose public String zan;
    /** Where the home list shows it: 0 an article, 1 pinned on top, 2 a topic. */
    private int listType;

    public void setIsPraise(String zan) {
        this.zan = zan;
    }

    public int getType() {
        return listType;
    }

    public void setType(int listType) {
        this.listType = listType;
    }

    public static class AdsBean {
        private String imgsrc;

        public String getImgsrc() {
            return imgsrc;
        }

        public void setImgsrc(String imgsrc) {
            this.imgsrc = imgsrc;
        }
    }
}
