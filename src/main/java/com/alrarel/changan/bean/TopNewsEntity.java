/*
 * Gson-mapped headline item with a view count, title, subtitle and creation time, each kept as an
 * unparsed string.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TopNewsEntity implements Serializable {
    @Expose
    public String viewNum;

    @Expose
    public String title;
    @Expose
    public String subTitle;
    @Expose
    public String tscreate;

}
