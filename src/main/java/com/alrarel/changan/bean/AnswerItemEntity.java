package com.alrarel.changan.bean;

import java.io.Serializable;

/**
 * An option of a question; click marks the option the member chose.
 */
public class AnswerItemEntity implements Serializable {
    private String itemID;
    private String itemName;
    private boolean click;

    public String getItemID() {
        return itemID;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
