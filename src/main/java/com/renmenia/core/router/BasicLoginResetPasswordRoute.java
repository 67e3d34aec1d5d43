/*
 * Targets the shared basic-login activity path with "navigation_destination" set to
 * "destination_reset_password"; the third and fourth arguments stay null, as in the sibling login
 * routes.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class BasicLoginResetPasswordRoute extends Route {
    @NotNull
    public static final BasicLoginResetPasswordRoute instance = new BasicLoginResetPasswordRoute();

    public BasicLoginResetPasswordRoute() {
        super("/basiclogin/BasicLoginActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_reset_password")), null, null, 12);
    }
}
