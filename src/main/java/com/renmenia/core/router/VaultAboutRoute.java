/*
 * Vault activity path with "navigation_destination" = "destination_about"; the entrance and
 * landing routes share this path and differ only in that value.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class VaultAboutRoute extends Route {
    @NotNull
    public static final VaultAboutRoute instance = new VaultAboutRoute();

    public VaultAboutRoute() {
        super("/vault/VaultActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_about")), null, null, 12);
    }
}
