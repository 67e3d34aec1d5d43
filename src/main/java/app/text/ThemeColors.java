/*
 * Colour slots for the chat views, each an Object that ChatTheme.getColor resolves later: by
 * default an Integer colour resource id, or whatever a host sets, such as a "#RRGGBB" string.
 * Field initialisers and the instance block run in source order at construction. So a slot seeded
 * from another, such as accent from primary or the …Value fields from theirs, copies that value
 * once and does not follow later changes. The alias getters the views call read the current fields
 * on every call. Many setters treat null or an empty string as "use a default", but each setter
 * picks its own default.
 */
package app.text;

import android.text.TextUtils;

import com.aldania.conversationsdk.R;

public class ThemeColors {
    // The names the chat views read, in terms of the colours above.
    public Object getIncomingBubble() { return incomingMessageBg; }
    /**
     * Outgoing bubbles read outcomingMessageBgValue, which copied primary at construction. A later
     * setPrimary does not recolour them unless setOutcomingMessageBg is also called.
     */
    public Object getOutcomingBubble() { return outcomingMessageBgValue; }
    public Object getIncomingText() { return bubbleText; }
    /**
     * Reads white on every call, so setWhite changes outgoing text at once.
     */
    public Object getOutcomingText() { return white; }
    /**
     * The four button-state aliases read the …Value fields at the end of the class, and only those
     * fields' own setters change them.
     */
    public Object getDisabledText() { return buttonTextColorDisableValue; }
    public Object getEnabledText() { return buttonTextColorEnableValue; }
    public Object getEnabledBackground() { return buttonBackgroundColorEnableValue; }
    public Object getDisabledBackground() { return buttonBackgroundColorDisableValue; }
    /**
     * getTextEnabled and getButtonOutline both return outlineButtonTitle, so setOutlineButtonTitle
     * changes both.
     */
    public Object getTextEnabled() { return outlineButtonTitle; }
    /**
     * A fixed resource id with no backing field, so no setter can change it.
     */
    public Object getTransparentBase() { return R.color.transparent; }
    public Object getButtonOutline() { return outlineButtonTitle; }
    public Object getButtonFillText() { return solidButtonTitle; }
    /**
     * The fill, primary, attach-icon, chat-icon, icon-tint and send-icon-background aliases all
     * return primary on each call, so one setPrimary recolours all of them.
     */
    public Object getButtonFill() { return primary; }
    /**
     * The alert icon and the input-limit colour both read error on each call.
     */
    public Object getAlertIconColor() { return error; }
    public Object getPrimaryColor() { return primary; }
    public Object getSecondaryColor() { return secondary; }
    public Object getInputLimitColor() { return error; }
    public Object getInputCountColor() { return counterText; }
    public Object getAttachIconColor() { return primary; }
    public Object getBackgroundColor() { return windowBackground; }
    public Object getChatIconColor() { return primary; }
    public Object getContainerBackgroundColor() { return windowBackground; }
    /**
     * Reads cursorColorValue, a copy of cursor taken at construction. setCursor alone does not
     * change this result; setCursorColor does.
     */
    public Object getCursorColor() { return cursorColorValue; }
    public Object getDividerColor() { return divider; }
    public Object getHintTextColor() { return inputFieldHint; }
    /**
     * Reads iconBackgroundValue, which copied iconBackgroundAccent at construction;
     * setIconBackgroundAccent does not reach it.
     */
    public Object getIconBackgroundColor() { return iconBackgroundValue; }
    /**
     * Returns primary, not the iconTint field, so setIconTint has no effect here.
     */
    public Object getIconTintColor() { return primary; }
    public Object getInputTextColor() { return inputFieldText; }
    public Object getLabelTextColor() { return descriptionText; }
    public Object getPrimaryTextColor() { return primaryText; }
    public Object getSecondaryTextColor() { return secondaryText; }
    public Object getSecondaryTitleColor() { return secondaryText; }
    public Object getSendIconBackgroundColor() { return primary; }
    public Object getSendIconColor() { return white; }
    /**
     * Reads primaryText on each call, the same as getPrimaryTextColor.
     */
    public Object getTextOnColor() { return primaryText; }

    /**
     * Comes before the others because many later initialisers and the instance block copy its
     * value.
     */
    public
    Object primary = R.color.conversation_primary;
    public
    Object secondary = R.color.conversation_secondary;
    /**
     * Copies primary at construction and is a separate slot from then on. setAccent with null or
     * empty falls back to primary as it stands at that call.
     */
    public
    Object accent = primary;
    public
    Object white = R.color.conversation_white;
    public
    Object black = R.color.conversation_black;
    public
    Object error = R.color.conversation_error;
    /**
     * Starts from white's default. setBackgroundAlt with null or empty restores whatever white
     * holds at that call.
     */
    public
    Object backgroundAlt = white; // background color alternative
    public
    Object windowBackground = R.color.conversation_windowBackground;
    public
    Object windowShadow = R.color.conversation_windowShadow;
    public
    Object outlineButtonTitle = R.color.conversation_outlineButtonTitle;
    public
    Object solidButtonTitle = R.color.conversation_solidButtonTitle;
    public
    Object inputFieldHint = R.color.conversation_inputFieldHint;
    public
    Object inputFieldText = R.color.conversation_inputFieldText;
    public
    Object descriptionText = R.color.conversation_descriptionText;
    public
    Object hoOpDescriptionText = R.color.conversation_hoOpPageDescriptionText;
    public
    Object bubbleText = R.color.conversation_bubbleText;
    /**
     * timeText, senderText, tagText, pendingText, errorText, linkColor, toolbarText, iconTint,
     * sendIcon, buttonText, buttonTextPressed and inputBorder are all null here. The instance
     * block below fills all twelve.
     */
    public
    Object timeText;
    public
    Object senderText;
    public
    Object tagText;
    public
    Object pendingText;
    public
    Object errorText;
    public
    Object linkColor;
    public
    Object iconBackgroundAccent = R.color.conversation_iconBackgroundAccent;
    public
    Object toolbarText;
    /**
     * primaryText and secondaryText start as black's default resource; a later setBlack does not
     * change them.
     */
    public
    Object primaryText = black;
    public
    Object secondaryText = black;
    public
    Object iconTint;
    public
    Object arrowIcon = R.color.conversation_arrowIcon;
    public
    Object incomingMessageBg = R.color.conversation_incomingMessageBg;
    public
    Object sendIcon;
    public
    Object buttonText;
    public
    Object buttonTextPressed;
    public
    Object inputBorder;
    public
    Object counterText = R.color.conversation_counterText;
    public
    Object border = R.color.conversation_border;
    public
    Object focusRing = R.color.conversation_focusRing;//focus描边颜色
    public
    Object divider = R.color.conversation_divider;
    public
    Object floatingShadow = R.color.conversation_floatingShadow;
    public
    Object pickImagePopBg = R.color.conversation_pickImagePopBg;
    public
    Object cursor = R.color.conversation_cursor;
    public
    Object imageLoadingText = R.color.conversation_imageLoadingText;

    {
        // This block runs after every field declared above it, so primary, solidButtonTitle,
        // border and white already hold their defaults when copied. It runs before the …Value
        // fields at the end of the class are initialised.
        iconTint = primary;
        buttonText = solidButtonTitle;
        // Must follow the buttonText assignment, or it would copy null. As written, it ends up
        // with solidButtonTitle's value.
        buttonTextPressed = buttonText;
        linkColor = primary;
        sendIcon = primary;
        inputBorder = border;
        windowBackground = R.color.conversation_windowBackground;
        timeText = primary;
        senderText = primary;
        tagText = primary;
        pendingText = primary;
        errorText = primary;
        toolbarText = white;
    }


    public void setWindowBackground(Object windowBackground) {
        // The empty check uses toString(), so it triggers only for values that print as empty,
        // such as "". An Integer id is always kept. Null or empty restores the default resource
        // id.
        if (windowBackground == null || TextUtils.isEmpty(windowBackground.toString())) {
            this.windowBackground = R.color.conversation_windowBackground;
        } else {
            this.windowBackground = windowBackground;
        }
    }

    public void setInputBorder(Object inputBorder) {
        if (inputBorder == null || TextUtils.isEmpty(inputBorder.toString())) {
            // Falls back to border's current value, not its original resource, so call setBorder
            // first when setting both.
            this.inputBorder = getBorder();
        } else {
            this.inputBorder = inputBorder;
        }
    }

    public void setWindowShadow(Object windowShadow) {
        // Stored as given, null included, with no fallback.
        this.windowShadow = windowShadow;
    }

    public Object getArrowIcon() {
        return arrowIcon;
    }

    /**
     * Null or empty restores the arrowIcon resource default; other slots are not consulted.
     */
    public void setArrowIcon(Object arrowIcon) {
        if (arrowIcon == null || TextUtils.isEmpty(arrowIcon.toString())) {
            this.arrowIcon = R.color.conversation_arrowIcon;
        } else {
            this.arrowIcon = arrowIcon;
        }
    }

    public void setTagText(Object tagText) {
        if (tagText == null || TextUtils.isEmpty(tagText.toString())) {
            // Falls back to primary as it is at this call, so the order of setPrimary and
            // setTagText matters. The same holds for every setter here that calls getPrimary.
            this.tagText = getPrimary();
        } else {
            this.tagText = tagText;
        }
    }

    public Object getTagText() {
        return tagText;
    }

    public void setFloatingShadow(Object floatingShadow) {
        this.floatingShadow = floatingShadow;
    }

    public void setPendingText(Object pendingText) {
        if (pendingText == null || TextUtils.isEmpty(pendingText.toString())) {
            this.pendingText = getPrimary();
        } else {
            this.pendingText = pendingText;
        }
    }

    public void setError(Object error) {
        // Changes what getAlertIconColor and getInputLimitColor return, but not
        // msgFailedOperationTextValue, which copied error at construction.
        this.error = error;
    }

    public Object getPendingText() {
        return pendingText;
    }

    public Object getError() {
        return error;
    }

    public void setImageLoadingText(Object imageLoadingText) {
        this.imageLoadingText = imageLoadingText;
    }

    public Object getImageLoadingText() {
        return imageLoadingText;
    }

    public Object getFocusRing() {
        return focusRing;
    }

    public void setFocusRing(Object focusRing) {
        this.focusRing = focusRing;
    }

    public Object getOutlineButtonTitle() {
        return outlineButtonTitle;
    }

    public void setOutlineButtonTitle(Object outlineButtonTitle) {
        this.outlineButtonTitle = outlineButtonTitle;
    }

    public Object getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(Object primaryText) {
        if (primaryText == null || TextUtils.isEmpty(primaryText.toString())) {
            // Null or empty restores black's current value; setSecondaryText works the same way.
            this.primaryText = getBlack();
        } else {
            this.primaryText = primaryText;
        }
    }

    public Object getBorder() {
        return border;
    }

    public void setBorder(Object border) {
        this.border = border;
    }

    public void setPickImagePopBg(Object pickImagePopBg) {
        this.pickImagePopBg = pickImagePopBg;
    }

    public Object getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(Object bubbleText) {
        this.bubbleText = bubbleText;
    }

    public Object getHoOpDescriptionText() {
        return hoOpDescriptionText;
    }

    public void setHoOpDescriptionText(Object hoOpDescriptionText) {
        this.hoOpDescriptionText = hoOpDescriptionText;
    }

    public Object getPrimary() {
        return primary;
    }

    public void setPrimary(Object primary) {
        // Only later reads see the new value. Slots that copied primary during construction keep
        // the old one: accent, iconTint, linkColor, sendIcon, the status text colours and several
        // …Value fields.
        this.primary = primary;
    }

    public Object getSecondary() {
        return secondary;
    }

    public void setSecondary(Object secondary) {
        this.secondary = secondary;
    }

    public Object getTimeText() {
        return timeText;
    }

    public void setTimeText(Object timeText) {
        if (timeText == null || TextUtils.isEmpty(timeText.toString())) {
            this.timeText = getPrimary();
        } else {
            this.timeText = timeText;
        }
    }

    public Object getIconTint() {
        return iconTint;
    }

    public void setIconTint(Object iconTint) {
        this.iconTint = iconTint;
    }

    public Object getIconBackgroundAccent() {
        return iconBackgroundAccent;
    }

    public void setIconBackgroundAccent(Object iconBackgroundAccent) {
        this.iconBackgroundAccent = iconBackgroundAccent;
    }

    public Object getSolidButtonTitle() {
        return solidButtonTitle;
    }

    public void setSolidButtonTitle(Object solidButtonTitle) {
        // Does not update buttonText, buttonTextPressed or buttonTextColorEnableValue, which
        // copied it at construction. The first two fall back to it only when set with null or
        // empty.
        this.solidButtonTitle = solidButtonTitle;
    }

    public Object getSenderText() {
        return senderText;
    }

    public void setSenderText(Object senderText) {
        if (senderText == null || TextUtils.isEmpty(senderText.toString())) {
            this.senderText = getPrimary();
        } else {
            this.senderText = senderText;
        }
    }

    public Object getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(Object linkColor) {
        if (linkColor == null || TextUtils.isEmpty(linkColor.toString())) {
            this.linkColor = getPrimary();
        } else {
            this.linkColor = linkColor;
        }
    }

    public Object getCounterText() {
        return counterText;
    }

    public void setCounterText(Object counterText) {
        this.counterText = counterText;
    }

    public Object getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(Object secondaryText) {
        if (secondaryText == null || TextUtils.isEmpty(secondaryText.toString())) {
            this.secondaryText = getBlack();
        } else {
            this.secondaryText = secondaryText;
        }
    }

    public Object getCursor() {
        return cursor;
    }

    public void setCursor(Object cursor) {
        this.cursor = cursor;
    }

    public Object getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(Object descriptionText) {
        this.descriptionText = descriptionText;
    }

    public Object getDivider() {
        return divider;
    }

    public void setDivider(Object divider) {
        this.divider = divider;
    }

    public Object getToolbarText() {
        return toolbarText;
    }

    public void setToolbarText(Object toolbarText) {
        if (toolbarText == null || TextUtils.isEmpty(toolbarText.toString())) {
            // Falls back to white's current value, as setBackgroundAlt does.
            this.toolbarText = getWhite();
        } else {
            this.toolbarText = toolbarText;
        }
    }

    public Object getBlack() {
        return black;
    }

    public void setBlack(Object black) {
        this.black = black;
    }

    public Object getBackgroundAlt() {
        return backgroundAlt;
    }

    public void setBackgroundAlt(Object backgroundAlt) {
        if (backgroundAlt == null || TextUtils.isEmpty(backgroundAlt.toString())) {
            this.backgroundAlt = getWhite();
        } else {
            this.backgroundAlt = backgroundAlt;
        }
    }

    public Object getInputFieldText() {
        return inputFieldText;
    }

    public void setInputFieldText(Object inputFieldText) {
        this.inputFieldText = inputFieldText;
    }

    public void setErrorText(Object errorText) {
        if (errorText == null || TextUtils.isEmpty(errorText.toString())) {
            this.errorText = getPrimary();
        } else {
            this.errorText = errorText;
        }
    }

    public Object getErrorText() {
        return errorText;
    }

    public Object getInputFieldHint() {
        return inputFieldHint;
    }

    public void setInputFieldHint(Object inputFieldHint) {
        this.inputFieldHint = inputFieldHint;
    }

    public void setAccent(Object accent) {
        // Falls back to primary as of this call; later setPrimary calls do not reach accent.
        if (accent == null || TextUtils.isEmpty(accent.toString())) {
            this.accent = getPrimary();
        } else {
            this.accent = accent;
        }
    }

    public Object getAccent() {
        return accent;
    }

    public Object getWindowBackground() {
        return windowBackground;
    }

    public Object getWhite() {
        return white;
    }

    public void setWhite(Object white) {
        this.white = white;
    }

    public Object getIncomingMessageBg() {
        return incomingMessageBg;
    }

    /**
     * getIncomingBubble reads this field on each call, so the change shows at once.
     */
    public void setIncomingMessageBg(Object incomingMessageBg) {
        this.incomingMessageBg = incomingMessageBg;
    }

    public Object getInputBorder() {
        return inputBorder;
    }

    public Object getSendIcon() {
        return sendIcon;
    }

    public void setSendIcon(Object sendIcon) {
        if (sendIcon == null || TextUtils.isEmpty(sendIcon.toString())) {
            this.sendIcon = this.getPrimary();
        } else {
            this.sendIcon = sendIcon;
        }
    }

    public void setButtonText(Object buttonText) {
        if (buttonText == null || TextUtils.isEmpty(buttonText.toString())) {
            // Null or empty falls back to solidButtonTitle's current value, not to what buttonText
            // held before.
            this.buttonText = getSolidButtonTitle();
        } else {
            this.buttonText = buttonText;
        }
    }

    public Object getButtonText() {
        return buttonText;
    }

    public Object getButtonTextPressed() {
        return buttonTextPressed;
    }

    public void setButtonTextPressed(Object buttonTextPressed) {
        if (buttonTextPressed == null || TextUtils.isEmpty(buttonTextPressed.toString())) {
            this.buttonTextPressed = getSolidButtonTitle();
        } else {
            this.buttonTextPressed = buttonTextPressed;
        }
    }
    // Host theme values with no colour of their own above; the chat views read them through the aliases.
    public Object buttonBackgroundColorDisableValue = primary;
    /**
     * These setters store the value as given, null included. A null that reaches
     * ChatTheme.getColor is not an Integer, so resolveColor logs an error and returns 0.
     */
    public void setButtonBackgroundColorDisable(Object value) { buttonBackgroundColorDisableValue = value; }
    public Object buttonBackgroundColorEnableValue = primary;
    public void setButtonBackgroundColorEnable(Object value) { buttonBackgroundColorEnableValue = value; }
    public Object buttonTextColorDisableValue = inputFieldHint;
    public void setButtonTextColorDisable(Object value) { buttonTextColorDisableValue = value; }
    /**
     * Backs getEnabledText; setSolidButtonTitle does not reach it.
     */
    public Object buttonTextColorEnableValue = solidButtonTitle;
    public void setButtonTextColorEnable(Object value) { buttonTextColorEnableValue = value; }
    public Object cursorColorValue = cursor;
    public void setCursorColor(Object value) { cursorColorValue = value; }
    public Object dialogBackgroundValue = windowBackground;
    public void setDialogBackground(Object value) { dialogBackgroundValue = value; }
    public Object floatingIconValue = primary;
    public void setFloatingIcon(Object value) { floatingIconValue = value; }
    public Object headingLabelTextValue = primaryText;
    public void setHeadingLabelText(Object value) { headingLabelTextValue = value; }
    public Object iconBackgroundValue = iconBackgroundAccent;
    public void setIconBackground(Object value) { iconBackgroundValue = value; }
    public Object iconButtonBackgroundValue = primary;
    public void setIconButtonBackground(Object value) { iconButtonBackgroundValue = value; }
    public Object loadingColorValue = primary;
    public void setLoadingColor(Object value) { loadingColorValue = value; }
    public Object msgFailedOperationTextValue = error;
    public void setMsgFailedOperationText(Object value) { msgFailedOperationTextValue = value; }
    /**
     * getOutcomingBubble reads this field, so its setter is the only way to change outgoing
     * bubbles.
     */
    public Object outcomingMessageBgValue = primary;
    public void setOutcomingMessageBg(Object value) { outcomingMessageBgValue = value; }
    public Object solidButtonBackgroundValue = primary;
    public void setSolidButtonBackground(Object value) { solidButtonBackgroundValue = value; }
    public Object titleLabelTextValue = primaryText;
    public void setTitleLabelText(Object value) { titleLabelTextValue = value; }
    public Object uploadingColorValue = primary;
    public void setUploadingColor(Object value) { uploadingColorValue = value; }
    /**
     * Delegates, so both names write hoOpDescriptionText with no fallback.
     */
    public void setHoOpPageDescriptionText(Object value) { setHoOpDescriptionText(value); }
    /**
     * Delegates to setInputBorder, so null or empty falls back to the current border.
     */
    public void setInputFieldNormalBorder(Object value) { setInputBorder(value); }
}
