package com.iflytek.drip.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.drip.driphttpsdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1011;
  public static final String VERSION_NAME = "1.0";

  public static final boolean ENABLE_LOG=false;
}
