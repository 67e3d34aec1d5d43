/*
 * Basic-login activity path with an empty bundle, so unlike the three sibling routes it sets no
 * "navigation_destination" key.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import org.jetbrains.annotations.NotNull;

public final class BasicLoginRoute extends Route {
    @NotNull
    public static final BasicLoginRoute instance = new BasicLoginRoute();

    public BasicLoginRoute() {
        super("/basiclogin/BasicLoginActivity", BundleKt.bundleOf(), null, null, 12);
    }
}
