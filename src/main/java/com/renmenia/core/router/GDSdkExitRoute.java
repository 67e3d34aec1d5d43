/*
 * GDSdkActivity route with a null bundle, the flags below, and "exit_sdk" as the fourth argument,
 * which distinguishes it from the sibling GDSdk routes.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class GDSdkExitRoute extends Route {
    @NotNull
    public static final GDSdkExitRoute instance = new GDSdkExitRoute();

    public GDSdkExitRoute() {
        // 603979776 = FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        super("/gdsdk/GDSdkActivity", null, 603979776, "exit_sdk", 2);
    }
}
