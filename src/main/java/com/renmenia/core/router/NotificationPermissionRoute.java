package com.renmenia.core.router;

import org.jetbrains.annotations.NotNull;

/**
 * Opens settings at their home page, where notifications are allowed, for accounts without notification settings.
 */
public final class NotificationPermissionRoute extends Route {
    @NotNull
    public static final NotificationPermissionRoute instance = new NotificationPermissionRoute();

    public NotificationPermissionRoute() {
        super("/settings/SettingsActivity", null, null, null, 14);
    }
}
