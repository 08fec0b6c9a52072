/*
 * A picture's address and its descriptive text, as exposed strings.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AdsBean implements Serializable {
    @Expose public String imgDesc;
    @Expose public String imgUrl;
}
