package org.dallemex.saintyin3;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
