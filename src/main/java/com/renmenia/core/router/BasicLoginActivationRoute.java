/*
 * Route to "/basiclogin/BasicLoginActivity" with a bundle setting "navigation_destination" to
 * "destination_activation"; that value is what separates it from the enrollment and reset-password
 * routes on the same path.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class BasicLoginActivationRoute extends Route {
    @NotNull
    public static final BasicLoginActivationRoute instance = new BasicLoginActivationRoute();

    public BasicLoginActivationRoute() {
        super("/basiclogin/BasicLoginActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_activation")), null, null, 12);
    }
}
