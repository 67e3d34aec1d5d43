/*
 * Defines the color tokens the conversation UI reads, all returned as Object. Implementers must
 * supply the abstract getters. Each default either returns an R.color resource id, autoboxed to
 * Integer, or forwards to an abstract getter, so overriding a base color such as getPrimary also
 * changes every default that forwards to it.
 */
package com.aldania.conversationsdk.theme.iface;

import com.aldania.conversationsdk.R;

public interface IConversationColors {
    Object getPrimary();
    Object getSecondary();
    Object getBlack();
    Object getWhite();
    Object getSolidButtonTitle();
    Object getOutlineButtonTitle();
    Object getBorder();
    Object getCursorColor();
    Object getError();
    Object getFocusRing();
    Object getDivider();
    Object getWindowShadow();
    Object getFloatingShadow();
    Object getIncomingMessageBg();
    Object getBubbleText();
    Object getCounterText();
    Object getInputFieldText();
    Object getInputFieldHint();
    Object getDescriptionText();
    Object getImageLoadingText();
    Object getHoOpPageDescriptionText();
    Object getIconBackgroundAccent();
    Object getPickImagePopBg();

    /**
     * Only this default and getArrowIcon return a fixed resource id instead of forwarding, so they
     * stay the same when the base colors change.
     */
    default Object getWindowBackground() { return R.color.conversation_windowBackground; }
    default Object getIconBackground() { return getPrimary(); }
    default Object getIconButtonBackground() { return getPrimary(); }
    default Object getArrowIcon() { return R.color.conversation_arrowIcon;}
    default Object getDialogBackground() { return getWhite(); }
    default Object getTitleLabelText() { return getBlack(); }
    default Object getHeadingLabelText() { return getBlack(); }
    default Object getInputFieldNormalBorder() { return getBorder(); }
    default Object getUploadingColor() { return getWhite(); }
    default Object getLoadingColor() { return getPrimary(); }
    default Object getFloatingIcon() { return getPrimary(); }
    /**
     * The disabled and enabled button backgrounds both default to primary, and both button text
     * colors default to the solid button title, so the two states look alike unless an implementer
     * overrides them.
     */
    default Object getButtonBackgroundColorDisable() { return getPrimary(); }
    default Object getButtonBackgroundColorEnable() { return getPrimary(); }
    default Object getButtonTextColorDisable() { return getSolidButtonTitle(); }
    default Object getButtonTextColorEnable() { return getSolidButtonTitle(); }
    default Object getMsgFailedOperationText() { return getPrimary(); }
    default Object getSolidButtonBackground() { return getPrimary(); }
    default Object getOutcomingMessageBg() { return getPrimary(); }
}
