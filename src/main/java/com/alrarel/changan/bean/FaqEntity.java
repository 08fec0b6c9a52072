/*
 * A question's heading and its text, as exposed strings.
 */
package com.alrarel.changan.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FaqEntity implements Serializable {
    @Expose public String title;
    @Expose public String content;
}
