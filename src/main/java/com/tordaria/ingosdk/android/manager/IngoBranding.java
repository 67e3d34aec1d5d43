/*
 * Keeps colour strings and drawable names that the host app changes through setters and the SDK's
 * screens read through getters. Each field gets its default in its declaration: colours are
 * "#FFFFFF" or "#000000", drawable names are the empty string, and the two landing-button alphas
 * are 1.0. A setter replaces its field outright and nothing is synchronized. Because the fields
 * are plain, every change belongs on the thread that later opens the screens.
 */
package com.tordaria.ingosdk.android.manager;

/**
 * The SDK's look: colours ("#RRGGBB" strings that Color.parseColor reads) and drawable names the
 * screens resolve by name. One instance for the process; the host app sets what it wants to change
 * before the SDK's screens open. Unset colours keep a plain white background with black text.
 */
public final class IngoBranding {

    /**
     * Created when the class initialises, so getInstance never returns null and needs no lock;
     * class initialisation makes the object visible to every thread.
     */
    private static final IngoBranding INSTANCE = new IngoBranding();

    /**
     * Returns the same object on every call, so a value set once is what every later caller reads;
     * this class offers no way back to the defaults other than setting each value again.
     */
    public static IngoBranding getInstance() {
        return INSTANCE;
    }

    private int sdkMode = 0;
    /**
     * Each colour field holds the setter's string exactly as given, with no parsing here.
     * Color.parseColor throws IllegalArgumentException for text it cannot read, such as "FFFFFF"
     * without the '#', so a bad value only fails later, when a screen parses it. Besides the
     * "#RRGGBB" form, parseColor also reads "#AARRGGBB".
     */
    private String alertButtonColor = "#FFFFFF";
    private String alertHeaderColor = "#000000";
    private String alertTextColor = "#000000";
    private String contentBackgroundColor = "#FFFFFF";
    /**
     * Drawable-name fields start as the empty string; the screens resolve them by name, so a value
     * is the resource's name without its file extension, for example "partner_logo" for a drawable
     * file partner_logo.png.
     */
    private String contentBackgroundImage = "";
    private String contentTextColor = "#000000";
    private String failureIndicatorImageLarge = "";
    private String failureIndicatorImageSmall = "";
    private String footerBackgroundColor = "#FFFFFF";
    private String footerTextColor = "#000000";
    private String headerColor = "#000000";
    private String landingImage = "";
    private String listItemHeaderColor = "#000000";
    private String listSectionTextColor = "#000000";
    /**
     * In the misnap* group, buttons and backgrounds default to "#FFFFFF" and texts, hints and the
     * detected-check outline default to "#000000"; each field has a matching getter and setter
     * below.
     */
    private String misnapCancelButtonColor = "#FFFFFF";
    private String misnapCancelTextColor = "#000000";
    private String misnapDetectedCheckOutline = "#000000";
    private String misnapFlashButtonDisabledColor = "#FFFFFF";
    private String misnapFlashButtonEnabledColor = "#FFFFFF";
    private String misnapFlashTextDisabledColor = "#000000";
    private String misnapFlashTextEnabledColor = "#000000";
    private String misnapHintTextColor = "#000000";
    private String misnapNavTextColor = "#000000";
    private String misnapTutorialBackgroundColor = "#FFFFFF";
    private String misnapTutorialButtonBackgroundColor = "#FFFFFF";
    private String misnapTutorialButtonTextColor = "#000000";
    private String misnapTutorialInstructionTextColor = "#000000";
    private String navigationBackgroundColor = "#FFFFFF";
    private String navigationBackgroundDrawableName = "";
    private String navigationHomeAsUpIndicatorColor = "#000000";
    private String navigationTitleColor = "#000000";
    private String negativeButtonColor = "#FFFFFF";
    private String negativeButtonPressedColor = "#FFFFFF";
    private String negativeButtonTextColor = "#000000";
    private String partnerLogo = "";
    private String positiveButtonColor = "#FFFFFF";
    private String positiveButtonPressedColor = "#FFFFFF";
    private String positiveButtonTextColor = "#000000";
    /**
     * The two alpha values are doubles stored without any check; this class enforces no range, so
     * 1.5 or -0.2 is kept exactly as passed.
     */
    private double primaryLandingButtonAlpha = 1.0;
    private String primaryLandingButtonColor = "#FFFFFF";
    private String primaryLandingButtonDivider = "#000000";
    private double subLandingButtonAlpha = 1.0;
    private String subLandingButtonColor = "#FFFFFF";
    private String subLandingButtonDivider = "#000000";
    private String successDialogCloseImage = "";
    private String successDialogHeaderImage = "";
    private String successSelectedIndicatorImage = "";
    private String suhHeaderColor = "#000000";
    private String transactionHistoryPendingImage = "";
    private String transactionHistorySuccessImage = "";
    private String webViewBackgroundColor = "#FFFFFF";

    /**
     * Private, so INSTANCE is the only object and every caller goes through getInstance.
     */
    private IngoBranding() {
    }

    /** One of AbstractIngoActivity's SDK_MODE_* values; the standard mode unless set. */
    public int getSdkMode() {
        return sdkMode;
    }

    /**
     * Returns the stored string itself, so a caller that set null gets null back and any parsing
     * it does must handle that.
     */
    public String getAlertButtonColor() {
        return alertButtonColor;
    }

    /**
     * Stores the argument as given; the same holds for every setter in this class, none of which
     * trims, validates or copies its value.
     */
    public void setAlertButtonColor(String alertButtonColor) {
        this.alertButtonColor = alertButtonColor;
    }

    public void setAlertHeaderColor(String alertHeaderColor) {
        this.alertHeaderColor = alertHeaderColor;
    }

    public void setAlertTextColor(String alertTextColor) {
        this.alertTextColor = alertTextColor;
    }

    /**
     * Example: after setContentBackgroundColor("#F5F5F5") this returns "#F5F5F5", which
     * Color.parseColor reads as a fully opaque colour because six hex digits carry no alpha.
     */
    public String getContentBackgroundColor() {
        return contentBackgroundColor;
    }

    public void setContentBackgroundColor(String contentBackgroundColor) {
        this.contentBackgroundColor = contentBackgroundColor;
    }

    public String getContentBackgroundImage() {
        return contentBackgroundImage;
    }

    public void setContentTextColor(String contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    /**
     * The large and small failure images are separate names, so setting one leaves the other at
     * its empty default.
     */
    public String getFailureIndicatorImageLarge() {
        return failureIndicatorImageLarge;
    }

    public void setFailureIndicatorImageLarge(String failureIndicatorImageLarge) {
        this.failureIndicatorImageLarge = failureIndicatorImageLarge;
    }

    public String getFailureIndicatorImageSmall() {
        return failureIndicatorImageSmall;
    }

    public void setFailureIndicatorImageSmall(String failureIndicatorImageSmall) {
        this.failureIndicatorImageSmall = failureIndicatorImageSmall;
    }

    public void setFooterBackgroundColor(String footerBackgroundColor) {
        this.footerBackgroundColor = footerBackgroundColor;
    }

    public void setFooterTextColor(String footerTextColor) {
        this.footerTextColor = footerTextColor;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    /**
     * Replaces the "#000000" default; like the other colours, the value is not parsed until a
     * screen reads it.
     */
    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public void setLandingImage(String landingImage) {
        this.landingImage = landingImage;
    }

    public void setListItemHeaderColor(String listItemHeaderColor) {
        this.listItemHeaderColor = listItemHeaderColor;
    }

    public void setListSectionTextColor(String listSectionTextColor) {
        this.listSectionTextColor = listSectionTextColor;
    }

    public String getMisnapCancelButtonColor() {
        return misnapCancelButtonColor;
    }

    public void setMisnapCancelButtonColor(String misnapCancelButtonColor) {
        this.misnapCancelButtonColor = misnapCancelButtonColor;
    }

    public String getMisnapCancelTextColor() {
        return misnapCancelTextColor;
    }

    public void setMisnapCancelTextColor(String misnapCancelTextColor) {
        this.misnapCancelTextColor = misnapCancelTextColor;
    }

    public String getMisnapDetectedCheckOutline() {
        return misnapDetectedCheckOutline;
    }

    public void setMisnapDetectedCheckOutline(String misnapDetectedCheckOutline) {
        this.misnapDetectedCheckOutline = misnapDetectedCheckOutline;
    }

    public String getMisnapFlashButtonDisabledColor() {
        return misnapFlashButtonDisabledColor;
    }

    public void setMisnapFlashButtonDisabledColor(String misnapFlashButtonDisabledColor) {
        this.misnapFlashButtonDisabledColor = misnapFlashButtonDisabledColor;
    }

    public String getMisnapFlashButtonEnabledColor() {
        return misnapFlashButtonEnabledColor;
    }

    /**
     * Enabled and disabled flash states each take their own button and text colour, four values in
     * all; by default both states hold the same pair, "#FFFFFF" for the button and "#000000" for
     * the text, so they stay identical until one of them is changed.
     */
    public void setMisnapFlashButtonEnabledColor(String misnapFlashButtonEnabledColor) {
        this.misnapFlashButtonEnabledColor = misnapFlashButtonEnabledColor;
    }

    public String getMisnapFlashTextDisabledColor() {
        return misnapFlashTextDisabledColor;
    }

    public void setMisnapFlashTextDisabledColor(String misnapFlashTextDisabledColor) {
        this.misnapFlashTextDisabledColor = misnapFlashTextDisabledColor;
    }

    public String getMisnapFlashTextEnabledColor() {
        return misnapFlashTextEnabledColor;
    }

    public void setMisnapFlashTextEnabledColor(String misnapFlashTextEnabledColor) {
        this.misnapFlashTextEnabledColor = misnapFlashTextEnabledColor;
    }

    public String getMisnapHintTextColor() {
        return misnapHintTextColor;
    }

    public void setMisnapHintTextColor(String misnapHintTextColor) {
        this.misnapHintTextColor = misnapHintTextColor;
    }

    public String getMisnapNavTextColor() {
        return misnapNavTextColor;
    }

    public void setMisnapNavTextColor(String misnapNavTextColor) {
        this.misnapNavTextColor = misnapNavTextColor;
    }

    public String getMisnapTutorialBackgroundColor() {
        return misnapTutorialBackgroundColor;
    }

    public void setMisnapTutorialBackgroundColor(String misnapTutorialBackgroundColor) {
        this.misnapTutorialBackgroundColor = misnapTutorialBackgroundColor;
    }

    public String getMisnapTutorialButtonBackgroundColor() {
        return misnapTutorialButtonBackgroundColor;
    }

    public void setMisnapTutorialButtonBackgroundColor(String misnapTutorialButtonBackgroundColor) {
        this.misnapTutorialButtonBackgroundColor = misnapTutorialButtonBackgroundColor;
    }

    public String getMisnapTutorialButtonTextColor() {
        return misnapTutorialButtonTextColor;
    }

    public void setMisnapTutorialButtonTextColor(String misnapTutorialButtonTextColor) {
        this.misnapTutorialButtonTextColor = misnapTutorialButtonTextColor;
    }

    public String getMisnapTutorialInstructionTextColor() {
        return misnapTutorialInstructionTextColor;
    }

    public void setMisnapTutorialInstructionTextColor(String misnapTutorialInstructionTextColor) {
        this.misnapTutorialInstructionTextColor = misnapTutorialInstructionTextColor;
    }

    public String getNavigationBackgroundColor() {
        return navigationBackgroundColor;
    }

    /**
     * Sets the colour value only; the navigation bar's drawable name is a separate field with its
     * own default.
     */
    public void setNavigationBackgroundColor(String navigationBackgroundColor) {
        this.navigationBackgroundColor = navigationBackgroundColor;
    }

    public String getNavigationBackgroundDrawableName() {
        return navigationBackgroundDrawableName;
    }

    public String getNavigationHomeAsUpIndicatorColor() {
        return navigationHomeAsUpIndicatorColor;
    }

    public void setNavigationHomeAsUpIndicatorColor(String navigationHomeAsUpIndicatorColor) {
        this.navigationHomeAsUpIndicatorColor = navigationHomeAsUpIndicatorColor;
    }

    public String getNavigationTitleColor() {
        return navigationTitleColor;
    }

    public void setNavigationTitleColor(String navigationTitleColor) {
        this.navigationTitleColor = navigationTitleColor;
    }

    public void setNegativeButtonColor(String negativeButtonColor) {
        this.negativeButtonColor = negativeButtonColor;
    }

    public void setNegativeButtonPressedColor(String negativeButtonPressedColor) {
        this.negativeButtonPressedColor = negativeButtonPressedColor;
    }

    public void setNegativeButtonTextColor(String negativeButtonTextColor) {
        this.negativeButtonTextColor = negativeButtonTextColor;
    }

    public String getPartnerLogo() {
        return partnerLogo;
    }

    /**
     * Takes a drawable name, not a colour, so a "#RRGGBB" string here is stored but names no
     * resource.
     */
    public void setPartnerLogo(String partnerLogo) {
        this.partnerLogo = partnerLogo;
    }

    public void setPositiveButtonColor(String positiveButtonColor) {
        this.positiveButtonColor = positiveButtonColor;
    }

    public void setPositiveButtonPressedColor(String positiveButtonPressedColor) {
        this.positiveButtonPressedColor = positiveButtonPressedColor;
    }

    public void setPositiveButtonTextColor(String positiveButtonTextColor) {
        this.positiveButtonTextColor = positiveButtonTextColor;
    }

    /**
     * Accepts any double, NaN included; nothing here clamps it, and the sub-landing alpha below
     * behaves the same way.
     */
    public void setPrimaryLandingButtonAlpha(double primaryLandingButtonAlpha) {
        this.primaryLandingButtonAlpha = primaryLandingButtonAlpha;
    }

    public void setPrimaryLandingButtonColor(String primaryLandingButtonColor) {
        this.primaryLandingButtonColor = primaryLandingButtonColor;
    }

    public void setPrimaryLandingButtonDivider(String primaryLandingButtonDivider) {
        this.primaryLandingButtonDivider = primaryLandingButtonDivider;
    }

    public void setSubLandingButtonAlpha(double subLandingButtonAlpha) {
        this.subLandingButtonAlpha = subLandingButtonAlpha;
    }

    public void setSubLandingButtonColor(String subLandingButtonColor) {
        this.subLandingButtonColor = subLandingButtonColor;
    }

    public void setSubLandingButtonDivider(String subLandingButtonDivider) {
        this.subLandingButtonDivider = subLandingButtonDivider;
    }

    public String getSuccessDialogCloseImage() {
        return successDialogCloseImage;
    }

    /**
     * The success dialog's close and header images are separate names; setting one leaves the
     * other empty.
     */
    public void setSuccessDialogCloseImage(String successDialogCloseImage) {
        this.successDialogCloseImage = successDialogCloseImage;
    }

    public String getSuccessDialogHeaderImage() {
        return successDialogHeaderImage;
    }

    public void setSuccessDialogHeaderImage(String successDialogHeaderImage) {
        this.successDialogHeaderImage = successDialogHeaderImage;
    }

    public String getSuccessSelectedIndicatorImage() {
        return successSelectedIndicatorImage;
    }

    public void setSuhHeaderColor(String suhHeaderColor) {
        this.suhHeaderColor = suhHeaderColor;
    }

    public String getTransactionHistoryPendingImage() {
        return transactionHistoryPendingImage;
    }

    /**
     * Pending and success history images are set independently, so changing one keeps the other at
     * its own value.
     */
    public void setTransactionHistoryPendingImage(String transactionHistoryPendingImage) {
        this.transactionHistoryPendingImage = transactionHistoryPendingImage;
    }

    public String getTransactionHistorySuccessImage() {
        return transactionHistorySuccessImage;
    }

    public void setTransactionHistorySuccessImage(String transactionHistorySuccessImage) {
        this.transactionHistorySuccessImage = transactionHistorySuccessImage;
    }

    public String getWebViewBackgroundColor() {
        return webViewBackgroundColor;
    }

    /**
     * Kept apart from contentBackgroundColor, so changing the content background leaves this one
     * as it was; both default to "#FFFFFF".
     */
    public void setWebViewBackgroundColor(String webViewBackgroundColor) {
        this.webViewBackgroundColor = webViewBackgroundColor;
    }
}
