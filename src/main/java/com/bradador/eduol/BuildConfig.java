package com.bradador.eduol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenriren.eduol";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kjcy";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "3.4.9";
  public static final String APPLICARIONID = "com.fenriren.eduol";
  public static final boolean LOG_DEBUG = false;
  public static final String QQID = "YOUR_QQ_APP_ID";
  public static final String WECHATID = "YOUR_WECHAT_APP_ID";
  public static final String QQKEY = "YOUR_QQ_APP_KEY";
  public static final String SINGID = "YOUR_SIGN_ID";
}
