package com.app.youzhuang;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.youzhuang";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.0.4";
  public static final String DOMAIN = "https://api.skincare-service.example";
  public static final String END_POINT = "https://api.skincare-service.example/api/";
  public static final String BAIDU_APP_KEY = "YOUR_BAIDU_APP_KEY";
  public static final boolean tencent_store = false;
}
