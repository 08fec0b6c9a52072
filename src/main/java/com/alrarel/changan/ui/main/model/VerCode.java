/*
 * Serializable holder of a code and a verId, both marked @Expose for Gson.
 */
package com.alrarel.changan.ui.main.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class VerCode implements Serializable {
    @Expose
    public String code;
    @Expose
    public String verId;
}
