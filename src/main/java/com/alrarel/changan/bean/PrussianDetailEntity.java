package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

/**
 * A tenant's page; fllow is "1" when the member follows it, "0" otherwise.
 */
public class PrussianDetailEntity extends BaseShareParamer<PrussianDetailEntity> {
    @Expose public String icon;
    @Expose public String tenantName;
    @Expose public String depName;
    @Expose public String brief;
    @Expose public String memberNum;
    @Expose public String readNum;
    @Expose public String collectNum;
    @Expose public String fllow;

    public void setFllow(String fllow) {
        this.fllow = fllow;
    }
}
