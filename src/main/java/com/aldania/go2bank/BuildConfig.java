package com.aldania.go2bank;

/** The build's settings as the app's build writes them: the brand of this app ([gdAppType]). */
public final class BuildConfig {
    public static final String gdAppType = "go2Bank";
}
