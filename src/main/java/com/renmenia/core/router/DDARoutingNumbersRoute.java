/*
 * Same DDAActivity path as DDARoute, plus a "navigation_destination" of
 * "DESTINATION_ROUTING_NUMBERS"; this value is upper case, unlike the lower-case destination
 * values the other routes use.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class DDARoutingNumbersRoute extends Route {
    @NotNull
    public static final DDARoutingNumbersRoute instance = new DDARoutingNumbersRoute();

    public DDARoutingNumbersRoute() {
        super("/demandDeposit/DDAActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "DESTINATION_ROUTING_NUMBERS")), null, null, 12);
    }
}
