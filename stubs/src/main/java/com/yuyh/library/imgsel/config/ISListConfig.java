// Stand-in for the unserved library yuyh ImageSelector (com.yuyh.imgsel:library): settings of an image selection.
package com.yuyh.library.imgsel.config;

import android.graphics.Color;

import java.io.Serializable;

public class ISListConfig implements Serializable {

    public boolean multiSelect;
    /**
     * Only stored: the selection screen of this stub never reads it. The library marks the images
     * chosen the time before as already selected.
     */
    public boolean rememberSelected;
    public boolean needCamera;
    public boolean needCrop;
    /**
     * The system picker lets the user choose any number of images, and the surplus is dropped
     * afterwards. The library stops the choice at maxNum.
     */
    public int maxNum;
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public int statusBarColor;
    public int backResId;
    /**
     * Both button colours are only stored, as the picker here has no confirm button of the
     * library's own to colour.
     */
    public int btnBgColor;
    public int btnTextColor;

    private ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        needCamera = builder.needCamera;
        needCrop = builder.needCrop;
        maxNum = builder.maxNum;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        btnBgColor = builder.btnBgColor;
        btnTextColor = builder.btnTextColor;
    }

    public static class Builder {

        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private boolean needCamera = true;
        private boolean needCrop;
        private int maxNum = 9;
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX = 500;
        private int outputY = 500;
        private String title = "图片";
        private int titleColor = Color.WHITE;
        private int titleBgColor = Color.parseColor("#3F51B5");
        private int statusBarColor = Color.parseColor("#303F9F");
        private int backResId = -1;
        private int btnBgColor = Color.TRANSPARENT;
        private int btnTextColor = Color.WHITE;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        /** Offers taking a photo next to choosing one. */
        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        /** Crops a single choice to aspectX:aspectY and scales it to outputX by outputY pixels. */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
