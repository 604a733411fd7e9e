package com.bravivia.translateapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bravivia.translateapp";
  public static final String BUILD_TYPE = "release";
}
