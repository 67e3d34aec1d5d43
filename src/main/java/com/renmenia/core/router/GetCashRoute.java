/*
 * Manage-card activity path with "navigation_destination" = "destination_get_cash";
 * ManageCardRoute reaches the same path with a null bundle and no destination.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class GetCashRoute extends Route {
    @NotNull
    public static final GetCashRoute instance = new GetCashRoute();

    public GetCashRoute() {
        super("/manageCard/ManageCardActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_get_cash")), null, null, 12);
    }
}
