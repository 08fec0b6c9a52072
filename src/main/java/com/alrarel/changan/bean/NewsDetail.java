/*
 * An article's list of pictures, each ImgBean holding one source address; getImg returns the field
 * itself, null when absent.
 */
package com.alrarel.changan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An article's pictures.
 */
public class NewsDetail implements Serializable {
    private List<ImgBean> img;

    public List<ImgBean> getImg() {
        return img;
    }

    public static class ImgBean implements Serializable {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
