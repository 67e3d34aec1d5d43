/*
 * Same "/ecash/ECashActivity" path as ECashRoute, with a bundle setting "navigation_destination"
 * to "destination_retailer" instead of ECashRoute's null bundle.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class ECashRetailerRoute extends Route {
    @NotNull
    public static final ECashRetailerRoute instance = new ECashRetailerRoute();

    public ECashRetailerRoute() {
        super("/ecash/ECashActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_retailer")), null, null, 12);
    }
}
