package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Manage-card activity path with "navigation_destination" = "destination_select_card"; it shares
 * the path with ManageCardRoute, which sends no bundle.
 */
public final class SelectCardRoute extends Route {
    @NotNull
    public static final SelectCardRoute instance = new SelectCardRoute();

    public SelectCardRoute() {
        super("/manageCard/ManageCardActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_select_card")), null, null, 12);
    }
}
