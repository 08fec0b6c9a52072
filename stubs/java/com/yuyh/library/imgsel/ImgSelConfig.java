// Stand-in for the yuyh image selector's ImgSelConfig and its Builder (not served by Maven
// Central): how ImgSelActivity looks and how many images it lets the user choose.
package com.yuyh.library.imgsel;

import android.graphics.Color;

public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final int maxNum;
    final String title;
    final int titleBgColor;
    final int statusBarColor;
    final int btnBgColor;
    final int backResId;

    private ImgSelConfig(Builder builder) {
        loader = builder.loader;
        multiSelect = builder.multiSelect;
        maxNum = builder.maxNum;
        title = builder.title;
        titleBgColor = builder.titleBgColor;
        statusBarColor = builder.statusBarColor;
        btnBgColor = builder.btnBgColor;
        backResId = builder.backResId;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private int maxNum = 9;
        private String title = "图片";
        private int titleBgColor = Color.DKGRAY;
        private int statusBarColor = Color.DKGRAY;
        private int btnBgColor = Color.TRANSPARENT;
        private int backResId;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder btnBgColor(int color) {
            this.btnBgColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            this.backResId = resId;
            return this;
        }

        /** The real selector offers the camera first; this stand-in has no camera. */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
