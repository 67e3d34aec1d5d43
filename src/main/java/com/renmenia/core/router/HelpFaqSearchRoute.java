/*
 * Help activity route whose bundle sets "navigation_destination" to "destination_faq_search"; the
 * remaining arguments are null, null and 12, as in the other help destination routes.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class HelpFaqSearchRoute extends Route {
    @NotNull
    public static final HelpFaqSearchRoute instance = new HelpFaqSearchRoute();

    public HelpFaqSearchRoute() {
        super("/help/HelpActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_faq_search")), null, null, 12);
    }
}
