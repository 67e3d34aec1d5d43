/*
 * Bundles the colors, fonts and dimens of a conversation theme, each resolved per Context; the
 * dimens default returns null, so callers must handle a missing value.
 */
package com.aldania.conversationsdk.theme.iface;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IConversationTheme<COLORS extends IConversationColors, FONTS extends IConversationFonts,
        DIMENS extends IConversationDimens> {

    @NonNull
    COLORS getConversationColors(Context context);

    @NonNull
    FONTS getConversationFonts(Context context);

    default DIMENS getConversationDimens(Context context) { return null; }
}
