/*
 * Same link-account activity path as the card-account and debit-card routes; only its
 * "navigation_destination" value differs, and the bundle holds just that key.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class LinkPlaidRoute extends Route {
    @NotNull
    public static final LinkPlaidRoute instance = new LinkPlaidRoute();

    public LinkPlaidRoute() {
        super("/linkAccount/LinkAccountActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_plaid")), null, null, 12);
    }
}
