/*
 * Holds a single permission name as a static string constant.
 */
package com.lorrelix.mobile.weiyuminimusic.pride;

public final class Manifest {
  public static final class permission {
    public static final String ACCESS_DOWNLOAD_MANAGER="android.permission.ACCESS_DOWNLOAD_MANAGER";
  }
}
