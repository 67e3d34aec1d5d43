/*
 * Navigation action to the notification settings screen that carries one int argument,
 * notificationType. Two instances are equal, and hash the same, when their notificationType values
 * match.
 */
package com.renmenia.settings.presentation.notifications.dashboard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renmenia.greendotmobilesdk.ViewIds;

import org.jetbrains.annotations.NotNull;

public final class ToNotificationSettingsDirections implements NavDirections {
    public final int notificationType;

    public ToNotificationSettingsDirections(int notificationType) {
        this.notificationType = notificationType;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    /**
     * The action id is the same constant for every instance, which is why equals and hashCode
     * ignore it.
     */
    public final int actionId = ViewIds.action_to_notification_settings;

    @Override
    @NotNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The argument travels under the key "notificationType". The receiving side must read that
        // same key to get the value.
        bundle.putInt("notificationType", this.notificationType);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToNotificationSettingsDirections)) return false;
        ToNotificationSettingsDirections that = (ToNotificationSettingsDirections) other;
        // Only notificationType is compared. For example, two actions built with 42 are equal.
        return notificationType == that.notificationType;
    }

    @Override
    public final int hashCode() {
        // Hashes the single field that equals compares, which keeps hashCode consistent with
        // equals.
        return Integer.hashCode(notificationType);
    }

    @Override
    @NotNull
    public final String toString() {
        return "ToNotificationSettings(notificationType=" + notificationType + ")";
    }
}
