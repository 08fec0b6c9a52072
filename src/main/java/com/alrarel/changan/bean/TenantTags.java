/*
 * One Gson-mapped tag record holding its text, its ID and its code, all as strings.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TenantTags implements Serializable {
    @Expose
    public String tag;
    @Expose
    public String tagID;
    @Expose
    public String tagCode;
}
