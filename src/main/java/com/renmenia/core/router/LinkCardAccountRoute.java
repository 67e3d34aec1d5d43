/*
 * Link-account activity path with "navigation_destination" = "destination_link_card_account"; two
 * other link routes share this path and differ only in this value.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class LinkCardAccountRoute extends Route {
    @NotNull
    public static final LinkCardAccountRoute instance = new LinkCardAccountRoute();

    public LinkCardAccountRoute() {
        super("/linkAccount/LinkAccountActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_link_card_account")), null, null, 12);
    }
}
