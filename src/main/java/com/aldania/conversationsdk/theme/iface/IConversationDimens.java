/*
 * Supplies conversation sizes as Double values, and each default returns one field of a single
 * SizeTheme.
 */
package com.aldania.conversationsdk.theme.iface;

import app.theme.SizeTheme;

public interface IConversationDimens {
    /**
     * An interface field is implicitly public static final, so every implementer shares this one
     * SizeTheme instance; override a getter to change a value for one theme only.
     */
    SizeTheme dimens = new SizeTheme();

    default Double getWindowCornersRadius() { return dimens.padding;}
    default Double getDisableOpacity() { return dimens.alpha;}
    default Double getLineHeight() { return dimens.border;}
    default Double getHeadingLineHeight() { return dimens.borderWidth;}
    default Double getButtonHeight() { return dimens.iconSize;}
    default Double getButtonRadius() { return dimens.buttonRadius;}
    default Double getBubbleCornerRadius() { return dimens.margin;}
    default Double getInputFieldInnerRadius() { return dimens.textDefault;}
    default Double getInputFieldOuterRadius() { return dimens.size19;}
    default Double getInputBoxInnerRadius() { return dimens.spacingMedium;}
    default Double getInputBoxOuterRadius() { return dimens.spacingDefault;}
}
