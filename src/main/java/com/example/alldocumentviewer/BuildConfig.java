package com.example.alldocumentviewer;

/*
 * Automatic version/package metadata for the app.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.documentreader.pdf.viewer.alldocs.reader";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.9";
}
