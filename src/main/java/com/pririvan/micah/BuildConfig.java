package com.pririvan.micah;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.pririvan.micah";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 147;
  public static final String VERSION_NAME = "1.4.7";
  public static final String APP_CHANNEL = "tencent";
}
