/*
 * Gson-mapped suggestion holding text content and a pics string, both @Expose-marked.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SuggestEntity implements Serializable {
    @Expose
    public String content;
    @Expose
    public String pics;
}
