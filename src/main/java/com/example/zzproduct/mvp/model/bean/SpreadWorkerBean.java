/*
 * Holds a status code, message and success flag around share title, content, icon and a list of
 * styles; Lombok's @Data generates accessors, equals, hashCode and toString for each nested level.
 */
package com.example.zzproduct.mvp.model.bean;

import java.util.List;

import lombok.Data;

@Data
public class SpreadWorkerBean {

    private int code;
    private String msg;
    private boolean success;
    private DataBean data;


    @Data
    public class DataBean {

        private List<StyleBean> styleJson;
        private String shareTitle;
        private String shareContent;
        private String icon;

        @Data
        public class StyleBean {

            /**
             * QR code size and offsets sit beside the background image size, all as doubles with
             * no unit stated.
             */
            private double qrCodeHeight;
            private double qrCodeWidth;
            private double backgroundImageWidth;
            private double backgroundImageHeight;
            private double qrCodeLeft;
            private double qrCodeTop;
            private String style;
            private String backgroundImg;
        }
    }
}
