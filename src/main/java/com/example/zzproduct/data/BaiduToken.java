/*
 * Holds a token response as plain string fields, with accessors, equals, hashCode and toString
 * generated by Lombok's @Data.
 */
package com.example.zzproduct.data;

import lombok.Data;

/**
 * 百度云token返回类
 */
@Data
public class BaiduToken {

  private String refresh_token;
  private String expires_in;
  private String access_token;
  private String scope;
  private String session_secret;
  private String session_key;
  private String error;
  private String error_description;
}
