/*
 * Message record of tscreate, title and content, each marked @Expose for Gson.
 */
package com.alrarel.changan.ui.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MessageInfo implements Serializable{

    @Expose public String tscreate;
    @Expose public String title;
    @Expose public String content;
}
