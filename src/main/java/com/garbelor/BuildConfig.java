package com.garbelor;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
