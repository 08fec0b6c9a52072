/*
 * An id and a name, fixed at construction, with no accessors.
 */
package com.alrarel.changan.bean;

public class CardBean {
    private int id;
    private String name;

    public CardBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
