/*
 * Settings activity route selecting "destination_security_settings"; this value keeps a
 * "_settings" suffix that the privacy and notifications values lack.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class SettingsSecurityRoute extends Route {
    @NotNull
    public static final SettingsSecurityRoute instance = new SettingsSecurityRoute();

    public SettingsSecurityRoute() {
        super("/settings/SettingsActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_security_settings")), null, null, 12);
    }
}
