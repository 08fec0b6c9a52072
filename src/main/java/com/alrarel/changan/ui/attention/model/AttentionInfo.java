/*
 * Gson-mapped record for one followed department entry, holding display text, ids and a follow
 * flag; it is Serializable so it can go through Java serialization.
 */
package com.alrarel.changan.ui.attention.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 关注主体的部分信息
 */

public class AttentionInfo implements Serializable{

    @Expose
    public String icon;  //头部图片
    @Expose
    public String memberNum; //成员量
    @Expose
    public String title;  //消息
    @Expose
    public String tenantName;//部门名称
    @Expose
    public String tenantID;//部门id
    @Expose
    public String depName;  //子部门名称
    @Expose
    public String summary;  //摘要
    public boolean isAttention;

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }
}
