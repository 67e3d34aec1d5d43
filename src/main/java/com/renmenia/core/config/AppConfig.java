/*
 * Holds app-wide settings in mutable static fields; baseUrl starts as an empty string.
 */
package com.renmenia.core.config;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {
    @NotNull
    public static String baseUrl = "";
    public static Integer minVersion;
    public static String environment;
    public static String partnerName;
    public static Integer maxVersion;

    public static final AppConfig INSTANCE = new AppConfig();

    @NotNull
    public final String getBaseUrl() {
        return baseUrl;
    }
}
