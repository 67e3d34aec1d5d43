/*
 * Plain GDSdkActivity route: a null bundle and a null fourth argument, with the same flags as the
 * exit and login routes.
 */
package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

public final class GDSdkRoute extends Route {
    @NotNull
    public static final GDSdkRoute instance = new GDSdkRoute();

    public GDSdkRoute() {
        // 603979776 = FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        super("/gdsdk/GDSdkActivity", null, 603979776, null, 10);
    }
}
