package com.xh.baselibrary;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String LIBRARY_PACKAGE_NAME = "com.xh.baselibrary";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "myrelease";

  public static final String BASE_URL = "https://app.example/app/";
}
