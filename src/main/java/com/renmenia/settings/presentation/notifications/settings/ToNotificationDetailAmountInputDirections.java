/*
 * Navigation action to the notification detail amount input screen that carries one int argument,
 * notificationType, under the key "notificationType". Equality and hashing use only that value, so
 * two actions built for the same type are interchangeable.
 */
package com.renmenia.settings.presentation.notifications.settings;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.renmenia.greendotmobilesdk.ViewIds;

import org.jetbrains.annotations.NotNull;

public final class ToNotificationDetailAmountInputDirections implements NavDirections {
    public final int notificationType;

    public ToNotificationDetailAmountInputDirections(int notificationType) {
        this.notificationType = notificationType;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    /**
     * The same constant for every instance, so equals and hashCode leave it out.
     */
    public final int actionId = ViewIds.action_to_notification_detail_amount_input;

    @Override
    @NotNull
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The receiving destination must read "notificationType", the key written here, to recover
        // the value.
        bundle.putInt("notificationType", this.notificationType);
        return bundle;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToNotificationDetailAmountInputDirections)) return false;
        ToNotificationDetailAmountInputDirections that = (ToNotificationDetailAmountInputDirections) other;
        // Only notificationType is compared. For example, actions built with 2 and 2 are equal,
        // while actions built with 2 and 40 are not.
        return notificationType == that.notificationType;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(notificationType);
    }

    @Override
    @NotNull
    public final String toString() {
        // The label is fixed text and does not follow the class name.
        return "ToNotificationDetailAmountInputFragment(notificationType=" + notificationType + ")";
    }
}
