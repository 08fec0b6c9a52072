package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A prize the member won: its name and picture.
 */
public class PrizeInfo implements Serializable {
    @Expose public String prizeName;
    @Expose public String icon;
}
