/*
 * Click handler that tells its NotificationSettingFragment to save settings, passing the
 * ViewIds.notificationDetailAmountInput id on every click.
 */
package com.renmenia.settings.presentation.notifications.settings;

import android.view.View;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class NotificationSettingClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        NotificationSettingFragment notificationSettingFragment = this.fragment;
        int i = ViewIds.notificationDetailAmountInput;
        // The id is fixed here, so every click makes the same saveSettings call whatever view was
        // tapped.
        notificationSettingFragment.saveSettings(i);
    }

    public NotificationSettingClickListener(NotificationSettingFragment fragment) {
        this.fragment = fragment;
    }

    public final NotificationSettingFragment fragment;
}
