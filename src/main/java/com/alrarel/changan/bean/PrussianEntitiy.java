/*
 * A tenant's icon, name, department and id, plus attention, the follow state, which has no @Expose
 * mark and is read and changed through isAttention and setAttention.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A tenant ("legal account") to follow.
 */
public class PrussianEntitiy implements Serializable {
    @Expose public String icon;
    @Expose public String tenantName;
    @Expose public String depName;
    @Expose public String tenantID;
    private boolean attention;

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
