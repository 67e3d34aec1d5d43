/*
 * Opens "/help/HelpActivity" with "destination_faq_menu" under the "navigation_destination" key;
 * the other arguments match the contact-us and FAQ-search routes.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class HelpFaqMenuRoute extends Route {
    @NotNull
    public static final HelpFaqMenuRoute instance = new HelpFaqMenuRoute();

    public HelpFaqMenuRoute() {
        super("/help/HelpActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_faq_menu")), null, null, 12);
    }
}
