package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * What a shared link names (ShareBoardUtil.setShareParamer): the article, its types and time.
 * T is the sharing entity.
 */
public class BaseShareParamer<T> implements Serializable {
    @Expose public String articleType;
    @Expose public String articleID;
    @Expose public String type;
    @Expose public String tscreate;
}
