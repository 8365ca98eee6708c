package com.belveren.transcriber;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
