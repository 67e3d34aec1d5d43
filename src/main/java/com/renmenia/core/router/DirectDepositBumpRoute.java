/*
 * Direct-deposit activity path plus "navigation_destination" = "destination_bump";
 * DirectDepositRoute shares the path but passes a null bundle and a different final integer.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class DirectDepositBumpRoute extends Route {
    @NotNull
    public static final DirectDepositBumpRoute instance = new DirectDepositBumpRoute();

    public DirectDepositBumpRoute() {
        super("/directDeposit/DirectDepositActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_bump")), null, null, 12);
    }
}
