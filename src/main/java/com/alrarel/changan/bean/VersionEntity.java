/*
 * Gson-mapped version data with an isForce flag, a url and a version, all as strings.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VersionEntity implements Serializable {
    @Expose
    public String isForce;
    @Expose
    public String url;
    @Expose
    public String version;
}
