package com.aldania.conversationsdk.basicbuilt;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.aldania.conversationsdk.basicbuilt";
  public static final String BUILD_TYPE = "release";
}
