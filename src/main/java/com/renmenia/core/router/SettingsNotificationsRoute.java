/*
 * Settings activity path with "navigation_destination" = "destination_notifications"; the privacy
 * and security settings routes share this path and differ only in that value.
 */
package com.renmenia.core.router;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class SettingsNotificationsRoute extends Route {
    @NotNull
    public static final SettingsNotificationsRoute instance = new SettingsNotificationsRoute();

    public SettingsNotificationsRoute() {
        super("/settings/SettingsActivity", BundleKt.bundleOf(TuplesKt.to("navigation_destination", "destination_notifications")), null, null, 12);
    }
}
