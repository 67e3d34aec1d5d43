/*
 * GDSdkActivity route with an empty bundle, the flags below and "action_move_login"; unlike most
 * routes it uses the four-argument Route constructor with no trailing integer.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import org.jetbrains.annotations.NotNull;

public final class GDSdkLoginRoute extends Route {
    @NotNull
    public static final GDSdkLoginRoute instance = new GDSdkLoginRoute();

    public GDSdkLoginRoute() {
        // 603979776 = FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
        super("/gdsdk/GDSdkActivity", BundleKt.bundleOf(), 603979776, "action_move_login");
    }
}
