/*
 * Vault activity route whose bundle holds only "navigation_destination" = "destination_landing";
 * the third and fourth arguments are null, as in the other vault routes.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class VaultLandingRoute extends Route {
    @NotNull
    public static final VaultLandingRoute instance = new VaultLandingRoute();

    public VaultLandingRoute() {
        super("/vault/VaultActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_landing")), null, null, 12);
    }
}
