package com.iflytek.voiceplatform;

public final class BuildConfig {
  /**
   * 包名
   */
  public static final String PACKAGE_NAME = "com.iflytek.voiceplatform";


  /**
   * 已弃用的包名
   */
  @Deprecated
  public static final String PACKAGE_NAME_LEGACY = "com.iflytek.voiceplatform";


  public static final String BUILD_TYPE = "debug";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = -1;

  public static final String VERSION_NAME = "";

  public static final boolean DEBUG_ENABLED = Boolean.parseBoolean("true");
}
