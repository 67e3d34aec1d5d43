/*
 * Receives Firebase push messages and passes each one to Braze's handler only when
 * isAllowReceiveNotify holds. Otherwise the message is silently dropped. New tokens go only to the
 * base class.
 */
package com.aldania.core.service;

import androidx.annotation.Keep;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import appdata.BoolData;
import features.FeatureFlags;

@Keep
public class FirebaseCloudMessageService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // The static flags are read on every message, so a change to them applies from the next
        // push on.
        boolean allowReceiveNotify = isAllowReceiveNotify();

        if (allowReceiveNotify) {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }

    /** Push messages are handled only for a signed-in user who allows notifications and when the feature check passes. */
    private boolean isAllowReceiveNotify() {
        return BoolData.s_bSignIn && BoolData.s_bNotifciation_Allow && FeatureFlags.isEnabled(1);
    }
}
