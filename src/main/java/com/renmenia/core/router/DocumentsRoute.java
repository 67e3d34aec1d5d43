/*
 * Doc-center activity path with "navigation_destination" = "destination_documents";
 * StatementsRoute uses the same path and key with "destination_statements" instead.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class DocumentsRoute extends Route {
    @NotNull
    public static final DocumentsRoute instance = new DocumentsRoute();

    public DocumentsRoute() {
        super("/doccenter/DocCenterActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_documents")), null, null, 12);
    }
}
