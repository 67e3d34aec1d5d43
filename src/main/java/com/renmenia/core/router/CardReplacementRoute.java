/*
 * Points at "/manageCard/ManageCardActivity", a path also used by the get-cash, select-card,
 * update-address and manage-card routes; its "navigation_destination" value is
 * "destination_card_replacement".
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class CardReplacementRoute extends Route {
    @NotNull
    public static final CardReplacementRoute instance = new CardReplacementRoute();

    public CardReplacementRoute() {
        super("/manageCard/ManageCardActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_card_replacement")), null, null, 12);
    }
}
