/*
 * Response envelope whose data binds the token fields by their snake_case JSON names, because the
 * Java field names match those keys exactly.
 */
package com.example.zzproduct.data.bean;

import lombok.Data;

/**
 * 门店登录，data为授权信息
 */
@Data
public class LoginBean {

    private int code;
    private boolean success;
    private String msg;
    private DataBean data;

    @Data
    public static class DataBean {

        private String access_token;
        private String token_type;
        private String refresh_token;
        /**
         * Parsed as a long, so values too large for an int still fit.
         */
        private long expires_in;
        private String user_id;
        private String account;
        private String user_name;
        private String avatar;
    }
}
