package com.solririx.bible.free;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solririx.tagalog.free.bible";
  public static final String BUILD_TYPE = "release";
  // Fields from default config.
  public static final String VERSION_NAME = "8.0";
  public static final int VERSION_CODE = 25;
}
