/*
 * Routes to "/linkAccount/LinkAccountActivity" and selects "destination_link_debit_card" through
 * the "navigation_destination" key; its third and fourth arguments are null, like the other link
 * routes.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class LinkDebitCardRoute extends Route {
    @NotNull
    public static final LinkDebitCardRoute instance = new LinkDebitCardRoute();

    public LinkDebitCardRoute() {
        super("/linkAccount/LinkAccountActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_link_debit_card")), null, null, 12);
    }
}
