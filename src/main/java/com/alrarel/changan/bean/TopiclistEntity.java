/*
 * Gson-mapped topic row with an article ID, title, icon, view count and creation time, plus a
 * tenant ID and tenant name, all as unparsed strings.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TopiclistEntity implements Serializable {
    @Expose
    public String viewNum;

    @Expose
    public String tenantID;

    @Expose
    public String tenantName;

    @Expose
    public String title;
    @Expose
    public String articleID;
    @Expose
    public String icon;
    @Expose
    public String tscreate;
}
