/*
 * Doc-center activity path with "navigation_destination" = "destination_statements";
 * DocCenterRoute opens the same path with a null bundle, and DocumentsRoute with another value.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class StatementsRoute extends Route {
    @NotNull
    public static final StatementsRoute instance = new StatementsRoute();

    public StatementsRoute() {
        super("/doccenter/DocCenterActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_statements")), null, null, 12);
    }
}
