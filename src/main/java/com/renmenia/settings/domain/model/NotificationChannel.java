package com.renmenia.settings.domain.model;

import com.renmenia.greendotmobilesdk.StringRes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Display order comes from sortOrder, not declaration order: PUSH (1) sorts first, then MOBILE
 * (2), then EMAIL (3). Type values must stay unique because lookup returns the first match.
 */
public enum NotificationChannel {
    MOBILE(1, StringRes.notification_channel_mobile, 2),
    EMAIL(2, StringRes.notification_channel_email, 3),
    PUSH(3, StringRes.notification_channel_push, 1);

    private final int type;

    private final int nameRes;

    private final int sortOrder;

    public final int getNameRes() {
        return nameRes;
    }

    public final int getSortOrder() {
        return sortOrder;
    }

    public final int getType() {
        return type;
    }

    /**
     * Companion object for finding [NotificationChannel] by type
     */
    public static final class NotificationChannelFinder {
        /**
         * Find [NotificationChannel] by type
         *
         * @param type Channel type
         * @return [NotificationChannel] or null if not found
         */
        @Nullable
        public final NotificationChannel findByType(@Nullable Integer type) {
            // A null type matches nothing, and an unknown type also yields null, unlike AlertType
            // which falls back to OTHER.
            for (NotificationChannel channel : NotificationChannel.values()) {
                int channelType = channel.getType();
                if (type != null && channelType == type) {
                    return channel;
                }
            }
            return null;
        }
    }

    /**
     * @param type Numeric identifier
     * @param nameRes String resource ID for UI
     * @param sortOrder Sort order (lower sorts first)
     */
    NotificationChannel(int type, int nameRes, int sortOrder) {
        this.type = type;
        this.nameRes = nameRes;
        this.sortOrder = sortOrder;
    }

    @NotNull
    public static final NotificationChannelFinder Companion = new NotificationChannelFinder();
}
