/*
 * Help activity path with "navigation_destination" = "destination_contact_us"; the FAQ menu and
 * FAQ search routes share this path and differ only in that value.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class HelpContactUsRoute extends Route {
    @NotNull
    public static final HelpContactUsRoute instance = new HelpContactUsRoute();

    public HelpContactUsRoute() {
        super("/help/HelpActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_contact_us")), null, null, 12);
    }
}
