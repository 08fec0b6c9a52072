package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * An upload token for the picture store and the address its pictures are served from.
 */
public class FrequestQuestionEntity implements Serializable {
    @Expose public String upToken;
    @Expose public String imageUrl;
}
