/*
 * Lists the text styles of the conversation UI, each a Typeface paired with a Float, and all are
 * declared non-null.
 */
package com.aldania.conversationsdk.theme.iface;

import android.graphics.Typeface;
import android.util.Pair;

import androidx.annotation.NonNull;

public interface IConversationFonts {
    @NonNull
    Pair<Typeface, Float> getRegularText();
    @NonNull
    Pair<Typeface, Float> getRegularTextEmphasis();
    @NonNull
    Pair<Typeface, Float> getMediumText();
    @NonNull
    Pair<Typeface, Float> getMediumTitleEmphasis();
    @NonNull
    Pair<Typeface, Float> getSubTitle();
    @NonNull
    Pair<Typeface, Float> getXSmallText();
    @NonNull
    Pair<Typeface, Float> getMediumTextEmphasis();
    @NonNull
    Pair<Typeface, Float> getSubTitleEmphasis();

    /**
     * The four defaults reuse a base style, so overriding getRegularText, getSubTitle,
     * getXSmallText or getMediumTextEmphasis also changes the alert button, button, operation or
     * floating text unless those are overridden too.
     */
    default @NonNull
    Pair<Typeface, Float> getAlertButtonText() { return getRegularText(); }
    default @NonNull
    Pair<Typeface, Float> getButtonText() { return getSubTitle(); }
    default @NonNull
    Pair<Typeface, Float> getOperationText() { return getXSmallText(); }
    default @NonNull
    Pair<Typeface, Float> getFloatingText() { return getMediumTextEmphasis(); }
}
