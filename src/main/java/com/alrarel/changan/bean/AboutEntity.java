package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One "about us" entry: a heading and its text.
 */
public class AboutEntity implements Serializable {
    @Expose public String title;
    @Expose public String content;
}
