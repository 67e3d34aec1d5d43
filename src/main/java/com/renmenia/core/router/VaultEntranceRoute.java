/*
 * Opens "/vault/VaultActivity" with "destination_vault_entrance" under "navigation_destination";
 * the remaining arguments match the about and landing routes.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class VaultEntranceRoute extends Route {
    @NotNull
    public static final VaultEntranceRoute instance = new VaultEntranceRoute();

    public VaultEntranceRoute() {
        super("/vault/VaultActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_vault_entrance")), null, null, 12);
    }
}
