/*
 * A titled set of Picture items, each with its own title and image source. Both levels have
 * setters only; no getter reads the values back.
 */
package com.alrarel.changan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A titled set of pictures.
 */
public class NewsPhotoDetail implements Serializable {
    private String title;
    private List<Picture> pictures;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPictures(List<Picture> pictures) {
        this.pictures = pictures;
    }

    /**
     * One picture: its caption and its source address.
     */
    public static class Picture implements Serializable {
        private String title;
        private String imgSrc;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImgSrc(String imgSrc) {
            this.imgSrc = imgSrc;
        }
    }
}
