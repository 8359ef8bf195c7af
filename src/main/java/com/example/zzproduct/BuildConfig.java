package com.example.zzproduct;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zwx.rouranruanzhuang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "067507";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.1.5";
  // Field from product flavor: 067507
  public static final String APP_NAME = "null";
  // Field from product flavor: 067507
  public static final String APP_STYLE = "null";
}
