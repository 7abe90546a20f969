package com.lorrelix.mobile.weiyuminimusic.pride;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
