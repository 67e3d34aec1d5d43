/*
 * Opens "/settings/SettingsActivity" with the destination value "destination_privacy"; otherwise
 * identical to the notifications and security settings routes.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class SettingsPrivacyRoute extends Route {
    @NotNull
    public static final SettingsPrivacyRoute instance = new SettingsPrivacyRoute();

    public SettingsPrivacyRoute() {
        super("/settings/SettingsActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_privacy")), null, null, 12);
    }
}
