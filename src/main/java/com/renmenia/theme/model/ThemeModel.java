/*
 * Holds the theme as a flat set of private, non-final fields of reference types (String, Integer,
 * Float, Number and one Object), each read through one or two accessors that return the field
 * unchanged. The class has no constructor body, setters or other writers, so an instance made with
 * new reads null from every accessor. Values can only arrive through something that writes private
 * fields directly, such as Java deserialization or reflection. No accessor supplies a default or
 * falls back to a related field, so a null or an unexpected type reaches the caller as stored and
 * every conversion to colour, size or typeface happens there. Because the class implements
 * Serializable without declaring serialVersionUID, the JVM computes one from the class shape, so
 * adding, removing or retyping a field or public accessor stops instances serialized before the
 * change from being read back.
 */
package com.renmenia.theme.model;
import java.io.Serializable;
/**
 * The SDK's theme: the flat set of style values (colours as "#RRGGBB"/"#AARRGGBB" strings, sizes in dp,
 * font families/weights/styles as names) read from the theme JSON the app downloads
 * (ThemeLoadCoroutine parses it with Gson, one field per JSON key, and caches it under KEY_GLOBAL_STYLE).
 * A key the JSON leaves out reads as null, so every caller keeps its own fallback.
 * Binding classes and views read values through the getters; some callers use the short form
 * name(), which returns the same value.
 */
public class ThemeModel implements Serializable {
    // The check-deposit (Ingo) screens' branding colours.
    private String navigationBackgroundColor;
    /**
     * Each of the thirteen String fields from navigationBackgroundColor to listItemHeaderColor has
     * both a get-prefixed accessor and a short form near the end of the class. Kotlin's property
     * syntax resolves only through the get-prefixed one, so a field added here that should be read
     * as model.name from Kotlin needs that getter, and callers using the name() form need the
     * other as well.
     */
    private String navigationTitleColor;
    private String navigationHomeAsUpIndicatorColor;
    private String footerBackgroundColor;
    private String positiveButtonTextColor;
    private String positiveButtonColor;
    private String positiveButtonPressedColor;
    private String negativeButtonTextColor;
    private String negativeButtonPressedColor;
    private String flashEnabledColor;
    private String flashDisabledColor;
    private String negativeButtonColor;
    private String listItemHeaderColor;
    // The chat's colours, corner radii, line height, disabled opacity and fonts (help's conversation theme
    // providers: ConversationColorsProvider, ConversationDimensProvider, ThemeFontProvider).
    private String incomingMessageColor;
    /**
     * These eleven chat colours, incomingMessageColor to failedMessageTextColor, have only
     * get-prefixed accessors, unlike the block above; a Java caller written as
     * outgoingMessageColor() will not compile, while Kotlin's model.outgoingMessageColor works
     * through the getter.
     */
    private String outgoingMessageColor;
    private String bubbleTextColor;
    private String disabledButtonTextColor;
    private String arrowIconColor;
    private String focusRingColor;
    private String iconAccentColor;
    private String windowBackgroundColor;
    private String loadingColor;
    private String pageDescriptionTextColor;
    private String failedMessageTextColor;
    /**
     * The three corner radii are Integer and the two values after them are Float, so each can be
     * null; in Java, int r = model.getWindowCornerRadius() unboxes and throws NullPointerException
     * when the field is unset, so the null has to be handled before the value reaches a primitive
     * parameter.
     */
    private Integer windowCornerRadius;
    private Integer inputBoxCornerRadius;
    private Integer bubbleCornerRadius;
    /**
     * headingLineHeight here and headingLineHeightMultiplier in the main list are separate Float
     * fields with separate getters; neither accessor reads the other, so a theme giving only one
     * leaves the other null.
     */
    private Float headingLineHeight;
    private Float disabledOpacity;
    /**
     * From regularStyle to buttonStyle the fields are read only through short-form accessors named
     * exactly like the field, with no get prefix. Kotlin derives properties only from get- or
     * is-prefixed Java methods, so Kotlin callers must write model.regularStyle(), and
     * model.regularStyle does not compile because the field is private.
     */
    private String regularStyle;
    private String emphasisStyle;
    private String emphasisFamily;
    /**
     * emphasisSize, mediumSize, operationSize and xSmallSize are Integer while the styles and
     * family around them are String, so their short forms hand back a boxed number that is null
     * when unset.
     */
    private Integer emphasisSize;
    private Integer mediumSize;
    private Integer operationSize;
    private Integer xSmallSize;
    /**
     * buttonStyle is a String read only through buttonStyle(); it is a different field from
     * buttonFontStyle in the button block below, which has both accessor forms, so neither name
     * ever returns the other's value.
     */
    private String buttonStyle;
    // The credit score arc's track and label colours and its heading size (commonui ScoreView).
    private String trackColor;
    /**
     * labelColor is a String with both accessor forms and is a separate field from labelTextColor,
     * titleLabelColor and labelTextForegroundColor, none of which has a short form.
     */
    private String labelColor;
    /**
     * headingFontSize is Integer and independent of headerFontSize, h1FontSize to h5FontSize and
     * the other size fields; no accessor copies one into another when it is unset.
     */
    private Integer headingFontSize;
    // Form-field and list-item values the SDK's commonui bindings read.
    private String itemMessageText;
    /**
     * The fields from itemMessageText to headerSectionColor have only get-prefixed accessors,
     * placed together near the end of the class just before the check-deposit accessors rather
     * than in the long alphabetic run of getters.
     */
    private String itemIconForegroundColor;
    private String itemDividerColor;
    private String itemActionColor;
    /**
     * titleDetailTextSize is Integer, unlike the String values around it; unboxing it in Java
     * while it is null throws NullPointerException.
     */
    private Integer titleDetailTextSize;
    private String labelInputTextForegroundColor;
    private String labelTextForegroundColor;
    private Float formFieldItemLineHeight;
    private String formFieldBoxStrokeColor;
    private Integer formFieldBoxCornerRadius;
    private String itemFontFamily;
    private String itemFontWeight;
    /**
     * itemFontStyle is Integer while itemFontFamily and itemFontWeight are String, so code that
     * treats all three item font values as names has to convert the style itself, and a null style
     * unboxed to int throws NullPointerException.
     */
    private Integer itemFontStyle;
    private String formFieldMenuPopupBackground;
    private String headerSectionColor;
    // Button, radio-button and corner values the SDK's common widgets read.
    private String borderlessButtonBackgroundColor;
    /**
     * All twenty-three fields from borderlessButtonBackgroundColor to buttonDisabledAlpha have
     * both accessor forms, and their accessors sit as adjacent pairs in one run after
     * YIconColor().
     */
    private String borderlessButtonRippleColor;
    private String borderlessButtonSecondaryTextColor;
    private String borderlessButtonTextColor;
    private String outlinedButtonBackgroundColor;
    private String outlinedButtonRippleColor;
    private String outlinedButtonSecondaryStrokeColor;
    private String outlinedButtonSecondaryTextColor;
    private String outlinedButtonStrokeColor;
    /**
     * buttonFontName and buttonFontStyle belong to this block, while buttonSize, buttonStyle and
     * buttonCornerRadius are separate fields elsewhere; buttonFontSize below and btnTextSize in
     * the main list are also two fields, so a theme setting one leaves the other null.
     */
    private String buttonFontName;
    private String buttonFontStyle;
    private String radioButtonCheckedColor;
    private String radioButtonFontFamily;
    private String radioButtonFontStyle;
    private String radioButtonTextColor;
    private String radioButtonTrackColor;
    private String radioButtonUncheckedColor;
    private Integer buttonFontSize;
    private Integer mediumCornerRadius;
    private Integer smallCornerRadius;
    /**
     * boxErrorWidthValue is declared as Number, so it may hold any numeric box type and the caller
     * chooses the conversion: a Double 1.5 gives 1 through intValue() but 1.5f through
     * floatValue(), so two callers converting differently can draw different widths from the same
     * theme.
     */
    private Number boxErrorWidthValue;
    private Integer radioButtonFontSize;
    /**
     * buttonDisabledAlpha, disabledAlpha and disabledIconAlpha, with disabledOpacity in the chat
     * block, are four separate Float fields; none of their accessors consults another, so a theme
     * giving only one leaves the rest null.
     */
    private Float buttonDisabledAlpha;
    /**
     * From aboutText down runs the main list, where names often differ only slightly, such as
     * background, backgroundColor, backgroundColorValue and bgColor; each is its own field with
     * its own accessor, so a caller wanting a fallback across them has to chain the getters
     * itself.
     */
    private String aboutText;
    /**
     * accentColor, accentKey and accentTextColor have both accessor forms and accentCustomColor
     * only a getter; accentKey is a String like the colours, and nothing in the class interprets
     * it.
     */
    private String accentColor;
    private String accentCustomColor;
    private String accentKey;
    private String accentTextColor;
    private String actionButtonBackground;
    private String actionButtonText;
    private String actionTextColor;
    private Integer actionTextSize;
    private String activatedColorString;
    private String activeStepTextColor;
    private String activeTextColorValue;
    private String affectFactorIconColor;
    private String alertColor;
    private String alternateTextColor;
    /**
     * The eight amount fields are Strings except amountTextSize, which is Integer and the only one
     * of them with a short form; amountFont and amountFontWeight are kept apart from the general
     * font fields and are not read by any other accessor.
     */
    private String amountActivatedInputBorderColor;
    private String amountBackground;
    private String amountCursorColor;
    private String amountFont;
    private String amountFontWeight;
    private String amountInputTextColor;
    private String amountTextColor;
    private Integer amountTextSize;
    private String availableLabel;
    private String avatarColor;
    private String background;
    private String backgroundColor;
    private String backgroundColorPrimary;
    private String backgroundColorSecondary;
    private String backgroundColorTertiary;
    private String backgroundColorValue;
    private String backgroundCorners;
    private String backgroundErrorColorValue;
    /**
     * backgroundRes is Integer, the only field in the background run that is not a String; the
     * getter applies no lookup, so whatever number is stored comes back unchanged, or null.
     */
    private Integer backgroundRes;
    private String backgroundStyle;
    private String backgroundTint;
    private String backgroundUrl;
    private Integer balanceCardBorderRadius;
    private Integer balanceTextSize;
    private String bgColor;
    private Integer billAmountSize;
    private String body;
    private Integer body1FontSize;
    private Integer body2FontSize;
    /**
     * bodyBackgroundColor, bodyColor and bodyTextColor are three String fields; only bodyTextColor
     * has a short form, so a Java caller using the name() style can reach just that one of the
     * three.
     */
    private String bodyBackgroundColor;
    private String bodyColor;
    /**
     * bodyFont and bodyFontFamily are two Strings, each with both accessor forms, as are
     * bodyFontWeight and bodyTextStyle; bodyFontStyle has only its getter.
     */
    private String bodyFont;
    private String bodyFontFamily;
    /**
     * bodyFontSize, bodySize and bodyTextSize, together with body1FontSize, body2FontSize and
     * fontSizeBody, are six distinct Integer fields; of them only body1FontSize, body2FontSize and
     * bodyTextSize have short forms.
     */
    private Integer bodyFontSize;
    private String bodyFontStyle;
    private String bodyFontWeight;
    private String bodyHeaderText;
    /**
     * bodyLineHeight and bodyLineHeightMultiplier are two Float fields; only the multiplier has a
     * short-form accessor, and neither getter returns the other's value.
     */
    private Float bodyLineHeight;
    private Float bodyLineHeightMultiplier;
    private Integer bodySize;
    private String bodySubText;
    private String bodyTextColor;
    private Integer bodyTextSize;
    private String bodyTextStyle;
    private String boldFontStyle;
    /**
     * All five border fields have both accessor forms; the inner and outer error values are
     * separate from boxErrorColorValue, which also has both forms, and from errorStrokeColor,
     * which has only a getter.
     */
    private String borderColor;
    private String borderColorValue;
    private String borderInnerErrorColorValue;
    private String borderOuterErrorColorValue;
    private String borderStyle;
    /**
     * The six bottomNav fields are get-only, with bottomNavTextSize the one Integer among them;
     * the selected and unselected colours are separate Strings, and no accessor combines them into
     * a state-dependent colour.
     */
    private String bottomNavBackgroundColor;
    private String bottomNavFontFamily;
    private String bottomNavFontStyle;
    private String bottomNavSelectedColor;
    private Integer bottomNavTextSize;
    private String bottomNavUnselectedColor;
    private String boxErrorColorValue;
    private String brandColor;
    /**
     * btnRadius has only a getter, buttonCornerRadius has a getter here and a short form
     * elsewhere, and radius further down has both forms side by side; all three are independent
     * Integer fields.
     */
    private Integer btnRadius;
    private Integer btnTextSize;
    private String buttonBackgroundColor;
    private String buttonBorderColor;
    private String buttonColor;
    private Integer buttonCornerRadius;
    private Integer buttonSize;
    private Integer buttonSizeSmall;
    /**
     * buttonStrokeColor is declared Integer, unlike borderColor and strokeColor, which are String,
     * so its getter returns a number rather than text; cardStrokeColor and uShapeCornerColor below
     * are Integer as well.
     */
    private Integer buttonStrokeColor;
    private String buttonTextAttributesFontWeight;
    private String buttonTextColor;
    private String caption;
    private Integer captionFontSize;
    private String captionTextColor;
    private Integer captionTextSize;
    private String cardBackground;
    private String cardBackgroundColor;
    private String cardBackgroundStyle;
    private Integer cardBodyTextSize;
    private String cardBorderColor;
    private String cardColor;
    private Integer cardCornerRadius;
    private String cardCorners;
    private Integer cardCornerSize;
    /**
     * cardFill and iconCardFill are Integer, while cardCorners and iconCardCorners beside them are
     * String, so the two parts of each card style need different handling by the caller.
     */
    private Integer cardFill;
    private String cardIconColor;
    private Integer cardStrokeColor;
    private String cardTextColor;
    private Integer cardTextSize;
    private String cellBackgroundColor;
    /**
     * checkBoxCheckedColor and checkBoxUncheckedColor have both forms, while the plain
     * checkedColor and uncheckedColor have only getters; the four are independent, as are the
     * radio button's checked and unchecked colours.
     */
    private String checkBoxCheckedColor;
    private String checkBoxUncheckedColor;
    private String checkedColor;
    private String chevronColor;
    private String chevronTintColor;
    private Integer chipTextSize;
    private String colorFilter;
    private String colorHex;
    /**
     * completedIconColor, completedStepColor and completedStepFillColor have both forms, matching
     * pendingIconColor, pendingStepColor and pendingStepFillColor further down; pendingColor has
     * only a getter, and a stepper that colours both states reads six values, any of which may be
     * null.
     */
    private String completedIconColor;
    private String completedStepColor;
    private String completedStepFillColor;
    private String containerBackground;
    private String containerBackgroundColor;
    private String containerColor;
    private Integer containerTextSize;
    private String contentBackground;
    private String contentBackgroundColor;
    private String contentColorFilter;
    private String cornerColor;
    /**
     * cornerRadius, cornerRadiusLarge, cornerRadiusSmall and cornerSize are separate Integer
     * fields, and only cornerRadius has a short form; cornerRadiusSmall is a different field from
     * smallCornerRadius in the button block.
     */
    private Integer cornerRadius;
    private Integer cornerRadiusLarge;
    private Integer cornerRadiusSmall;
    private Integer cornerSize;
    private String cornerStyle;
    private String creditColor;
    private String creditScoreIconColor;
    private String creditScoreTextColor;
    private Integer creditScoreTextSize;
    private String creditScoreValueColor;
    // The credit score history chart's line, grid and score-band lines.
    private String chartLineColor;
    private String chartGridColor;
    private String upperLimitLineColor;
    private String lowerLimitLineColor;
    /**
     * cursorColor and cursorColorValue are two fields that a theme fills separately, like
     * borderColor and borderColorValue; both have short forms, so four accessors cover the pair,
     * and amountCursorColor is a fifth, unrelated source.
     */
    private String cursorColor;
    private String cursorColorValue;
    private String dateColor;
    private String defaultBackgroundColor;
    private String defaultCustomColor;
    private String defaultEndIconTint;
    private String defaultFontFamily;
    private String defaultFontWeight;
    private String defaultHeaderText;
    /**
     * defaultLineHeight, lineHeight and themeLineHeight are further Float line heights, each with
     * only a get-prefixed accessor, and none defaults to another.
     */
    private Float defaultLineHeight;
    private String defaultSubText;
    private String defaultTextColor;
    /**
     * defaultTextColorRes, headerTextColorRes and subtextTextColorRes are Integer fields beside
     * String colour fields of similar name; each getter returns its stored number unchanged and
     * never derives it from the String field or the reverse.
     */
    private Integer defaultTextColorRes;
    private String defaultTextStyle;
    private Integer descriptionTextSize;
    private String destructiveTextColor;
    private String destructiveTintColor;
    private String detailsColor;
    private Integer detailSize;
    private String detailTextColor;
    private Integer detailTextSize;
    private String detailTitleTextColor;
    private String dialogBackgroundColor;
    private Float disabledAlpha;
    private String disabledColor;
    private Float disabledIconAlpha;
    private String disabledIconColor;
    private String disabledTextColor;
    /**
     * divider, dividerBackground, dividerColor, eDivider, listDividerColor, mainDividerColor and
     * itemDividerColor are distinct String fields; divider, dividerColor and eDivider also have
     * short forms, the rest only getters.
     */
    private String divider;
    private String dividerBackground;
    private String dividerColor;
    private String drawableTint;
    private String dropdownStyle;
    private String dueTextColor;
    private String eDivider;
    private String elevationPrimary;
    private Integer emailTextSize;
    private String enabledIconColor;
    private String enabledTextColor;
    private String endIconTint;
    /**
     * error is a String with getError and no short form, separate from errorColor and
     * errorTextColor, which have both; getError returns null rather than an empty string when
     * unset.
     */
    private String error;
    private String errorArcBgColor;
    private String errorColor;
    private String errorStrokeColor;
    private String errorTextColor;
    private String errorTextColorValue;
    private Integer errorTextSize;
    private String failedColor;
    private String fbrandcolor;
    private Integer fdtextsize;
    private String fieldStyle;
    private String fillColor;
    /**
     * Three pairs of inner and light-outer focus values live apart: focusInnerColorValue and
     * focusLightOuterColorValue with both forms, and the input and searchView pairs with getters
     * only.
     */
    private String focusInnerColorValue;
    private String focusLightOuterColorValue;
    private String fontColor;
    private String fontFamily;
    private String fontName;
    /**
     * fontSize and fontSizeBody are separate Integer fields; only fontSize has a short form, and
     * no accessor consults either of them for another value, getBodyFontSize included.
     */
    private Integer fontSize;
    private Integer fontSizeBody;
    private String fontStyle;
    private String fontWeight;
    /**
     * footer is Integer and has only getFooter; it is independent of footerColor, footerTextColor
     * and footerBackgroundColor, the last of which lives in the check-deposit block with both
     * forms.
     */
    private Integer footer;
    private Integer footerCaptionTextSize;
    private String footerColor;
    private String footerTextColor;
    private Integer footerTextSize;
    private String footerTextStyle;
    private String formBackgroundColor;
    private String formIconTint;
    private Integer formTextSize;
    private String frameTextColor;
    private String grey5;
    private String grey6;
    private String greyTransparent3;
    private String greyTransparent9;
    /**
     * h1FontSize to h5FontSize are five Integer fields, each with both accessor forms; code that
     * picks a heading level by number has to map 1 to h1FontSize() and so on itself, because the
     * class offers no indexed lookup.
     */
    private Integer h1FontSize;
    private Integer h2FontSize;
    private Integer h3FontSize;
    private Integer h4FontSize;
    private Integer h5FontSize;
    /**
     * The nine header fields all have get-prefixed accessors here, with headerFontSize,
     * headerTextSize and headerTextColorRes Integer and the rest String; only headerColor also has
     * a short form.
     */
    private String headerBackground;
    private String headerBackgroundColor;
    private String headerColor;
    private String headerCustomColor;
    private Integer headerFontSize;
    private String headerTextColor;
    private Integer headerTextColorRes;
    private Integer headerTextSize;
    private String headerTextStyle;
    private String headingColor;
    private String headingFontFamily;
    private String headingFontWeight;
    private Float headingLineHeightMultiplier;
    private String headingTextColor;
    private String headline;
    private String helperTextColor;
    private String highlightColor;
    private String highlightTextColor;
    private String hintColor;
    private String hintErrorColorValue;
    /**
     * hintRes is Integer and hintText a String; getHintRes never resolves to text, and getHintText
     * never falls back to hintRes.
     */
    private Integer hintRes;
    private String hintText;
    private String hintTextColor;
    private Integer humanDateTextSize;
    private String iconBackgroundColor;
    private String iconCardCorners;
    private Integer iconCardFill;
    private String iconColor;
    private String iconColorFilter;
    private String iconDot;
    private Integer iconFontSize;
    private String iconPrimaryTintColor;
    /**
     * tint, tintColor and iconTint have short forms, while iconTintColor, imageTint,
     * imageTintColor, iconPrimaryTintColor and primaryTintColor are get-only; a caller switching
     * between the two naming styles must check which form exists.
     */
    private String iconTint;
    private String iconTintColor;
    private String imageTint;
    private String imageTintColor;
    private String inactiveColor;
    private String inactiveStepTextColor;
    private String innerBackgroundColor;
    /**
     * inputBackgroundErrorColor and inputBorderInnerErrorColor are separate from
     * backgroundErrorColorValue and borderInnerErrorColorValue, which have short forms while the
     * input ones do not.
     */
    private String inputBackgroundColor;
    private String inputBackgroundErrorColor;
    private String inputBorderColor;
    private String inputBorderInnerErrorColor;
    private String inputColor;
    private Integer inputCornerRadius;
    private String inputFocusInnerColor;
    private String inputFocusLightOuterColor;
    private String inputTextColor;
    private Integer inputTextSize;
    private String inputTintColor;
    /**
     * Among the item fields only itemBackgroundColor and itemTextColor have short forms;
     * itemCornerRadius is the one Integer among them.
     */
    private String itemArrowColor;
    private String itemBackgroundColor;
    private Integer itemCornerRadius;
    private String itemIconColor;
    private String itemTextColor;
    private String itemTintColor;
    private String labelTextColor;
    private Integer labelTextSize;
    private Integer largeTitle;
    private String lbrandcolor;
    private String leftIconTint;
    private Float lineHeight;
    /**
     * linkColor has both forms, while linkColorString, linkTextColor and the Integer linkTextSize
     * have only getters; secondaryLinkTextSize further down is a separate Integer.
     */
    private String linkColor;
    private String linkColorString;
    private String linkTextColor;
    private Integer linkTextSize;
    private String listBackgroundColor;
    private String listColor;
    private Integer listCornerRadius;
    private String listDividerColor;
    private String listHeaderBackground;
    private Integer listTextSize;
    private String logoBackgroundColor;
    private String mainDividerColor;
    private String mainTextColor;
    private String marketingColor;
    private Integer mediumTextSize;
    private String messageColor;
    private String modalBackground;
    private Integer modalCornerRadius;
    private String modalIconColorAttr;
    private String mtPrimaryColor;
    private Integer nameTextSize;
    private String neutralColor;
    private String neutralTextColorValue;
    private String noScoreTextColor;
    private String noteColor;
    private String notificationIconColor;
    private String onErrorColor;
    private Integer outerRadius;
    /**
     * outlinedButtonDisabledTextColor has only a getter and outlinedButtonTextColor has both; both
     * are separate from outlinedButtonSecondaryTextColor in the button block.
     */
    private String outlinedButtonDisabledTextColor;
    private String outlinedButtonTextColor;
    private String pageBackgroundColor;
    private String pbrandcolor;
    private String pendingColor;
    private String pendingIconColor;
    private String pendingStepColor;
    private String pendingStepFillColor;
    private String placeholderColor;
    private String positiveColor;
    /**
     * primary, primaryColor and mtPrimaryColor are three String fields; only primaryColor has a
     * short form, and getPrimary returns primary alone.
     */
    private String primary;
    private String primaryButtonBorderColor;
    private String primaryButtonColor;
    private String primaryButtonTextColor;
    private String primaryColor;
    /**
     * primaryFont, primaryFontFamily, primaryFontFile and primaryFontWeight are four independent
     * Strings with getters only; no accessor combines them into one font description, so callers
     * assemble whatever subset they need.
     */
    private String primaryFont;
    private String primaryFontFamily;
    private String primaryFontFile;
    private String primaryFontWeight;
    private String primaryTextColor;
    private Integer primaryTextSize;
    private String primaryTintColor;
    private String primaryVariantColor;
    /**
     * All six progress fields have both accessor forms, with progressTextFontSize the one Integer;
     * the text family, size and style are read separately.
     */
    private String progressBackgroundColor;
    private String progressColor;
    private String progressTextColor;
    private String progressTextFontFamily;
    private Integer progressTextFontSize;
    private String progressTextFontStyle;
    private Integer radius;
    private String regularFontStyle;
    private String rmain;
    private String rootBackground;
    private String rootBackgroundColor;
    private String scheduledColor;
    private String screenBackgroundColor;
    /**
     * The search fields mix types: colours and the hint are String, while searchCornerRadius,
     * searchIcon, searchIconResId and searchMaxLength are Integer; searchMaxLength unboxed in Java
     * while null throws NullPointerException, so a length limit built from it needs a null check
     * first.
     */
    private String searchBackgroundColor;
    private Integer searchCornerRadius;
    private String searchDefaultColor;
    private String searchHint;
    private String searchHintColor;
    private Integer searchIcon;
    private Integer searchIconResId;
    private Integer searchMaxLength;
    private String searchTextColor;
    /** The ATM locations' legend: the ATM and the cash deposit (retail) place colours. */
    private String atmLocationColor;
    /**
     * The getters for the two location colours likewise sit between getSearchTextColor and
     * getSearchViewBackgroundColor, matching where the fields are declared.
     */
    private String retailLocationColor;
    /**
     * The searchView fields are separate from the search fields above: searchViewCorners is a
     * String while searchCornerRadius is Integer, and each has only a get-prefixed accessor.
     */
    private String searchViewBackgroundColor;
    private String searchViewBorderColor;
    private String searchViewCorners;
    private String searchViewFocusInnerColor;
    private String searchViewFocusLightOuterColor;
    private String searchViewTextColor;
    private String secondary;
    private String secondaryBackgroundColor;
    private String secondaryButtonColor;
    private String secondaryButtonTextColor;
    private String secondaryColor;
    private String secondaryFontWeight;
    private String secondaryIconColor;
    private String secondaryIconColorFilter;
    private Integer secondaryLinkTextSize;
    private String secondaryText;
    private String secondaryTextColor;
    private Integer secondaryTextSize;
    private String secondaryVariantColor;
    /**
     * selectedBackgroundColor, selectedItemBackgroundColor, selectedItemTextColor and
     * selectedTextColor have both forms, while selectedDateBackground and selectedDateText have
     * only getters.
     */
    private String selectedBackgroundColor;
    private String selectedDateBackground;
    private String selectedDateText;
    private String selectedItemBackgroundColor;
    private String selectedItemTextColor;
    private String selectedTextColor;
    private String separatorColor;
    /**
     * shadowColor and shadowStyle have both forms and shadowBlurColor only a getter;
     * WebViewBindingImpl passes the whole model to its top-shadow adapter, so which of these is
     * read there is decided by that adapter, not by this class.
     */
    private String shadowBlurColor;
    private String shadowColor;
    private String shadowStyle;
    private String sideTextColor;
    private String signOutText;
    private Integer smallTextSize;
    private String spinnerBackgroundColor;
    private String spinnerIconTint;
    /**
     * The seven status fields are get-only Strings; the active and disabled icon states each have
     * separate background and source colours, so four values cover the two states.
     */
    private String statusComponentDisabledColor;
    private String statusComponentEnabledColor;
    private String statusIconActiveBackgroundColor;
    private String statusIconActiveSrcColor;
    private String statusIconDisabledBackgroundColor;
    private String statusIconDisabledSrcColor;
    private String statusTextColor;
    private String strokeColor;
    private String subheaderColorString;
    private String subheadline;
    private String subLevelStyle;
    private String subTextColor;
    /**
     * The sub-text fields are spelled both subText and subtext, as in subTextColor and
     * subtextCustomColor; Java names are case-sensitive, so each getter must be called with its
     * exact spelling, and all of them are get-only.
     */
    private String subtextCustomColor;
    private Integer subTextSize;
    private String subTextStyle;
    private Integer subtextTextColorRes;
    /**
     * subtitleColor has both forms; subtitleSize, subtitleTextColor and subtitleTextSize have only
     * getters, and the two Integer sizes are independent.
     */
    private String subtitleColor;
    private Integer subtitleSize;
    private String subtitleTextColor;
    private Integer subtitleTextSize;
    private String successColor;
    private String successIconColorAttr;
    private Integer summaryAmountTextSize;
    private Integer summaryBalanceTextSize;
    private String summaryTitleTextColor;
    private String surface;
    /**
     * surface has only getSurface while surfaceColor has both forms; the two are separate Strings.
     */
    private String surfaceColor;
    private String systemBarColor;
    /**
     * tabFontFamily, tabFontSize and tabFontWeight have both forms, with tabFontSize the Integer
     * among them; tabIndicatorColor has only its getter.
     */
    private String tabFontFamily;
    private Integer tabFontSize;
    private String tabFontWeight;
    private String tabIndicatorColor;
    private String tabTextColor;
    /**
     * selectedIndicatorCorners is the one field declared as Object and the only one whose declared
     * type does not implement Serializable; if it holds a non-serializable object, writing the
     * model with ObjectOutputStream fails with NotSerializableException.
     */
    private Object selectedIndicatorCorners;
    private String tertiaryText;
    private String textColor;
    private String textColorTertiary;
    private String textDarkColor;
    private Integer textHeaderSize;
    private String textLight;
    private String textLightColor;
    /**
     * textSize and its Large, Medium, Small and XL variants are five Integer fields; only textSize
     * has a short form, and the variants are independent of smallTextSize and mediumTextSize
     * declared earlier.
     */
    private Integer textSize;
    private Integer textSizeLarge;
    private Integer textSizeMedium;
    private Integer textSizeSmall;
    private Integer textSizeXL;
    private String themeFontFamily;
    private Float themeLineHeight;
    private String thumbColor;
    private Integer thumbRadius;
    private String tint;
    private String tintColor;
    private String tipBackgroundColor;
    private String titleColor;
    private Integer titleCorner;
    private String titleFont;
    private String titleFontFamily;
    /**
     * titleFontSize, titleSize, titleTextSize, titleLabelSize, toolbarTitleFontSize and
     * toolbarTitleSize are six separate Integer fields, each with only a get-prefixed accessor.
     */
    private Integer titleFontSize;
    private String titleFontStyle;
    private String titleFontWeight;
    private String titleLabelColor;
    private String titleLabelFont;
    private Integer titleLabelSize;
    private Integer titleSize;
    private String titleTextColor;
    private Integer titleTextSize;
    /**
     * The twelve toolbar fields from toolbarBackgroundColor to toolbarTitleSize are all get-only,
     * with toolbarSize, toolbarSubtitleTextSize, toolbarTitleFontSize and toolbarTitleSize the
     * Integers among them.
     */
    private String toolbarBackgroundColor;
    private String toolbarIconColor;
    private Integer toolbarSize;
    private String toolbarSubtitleFont;
    private String toolbarSubtitleTextColor;
    private Integer toolbarSubtitleTextSize;
    private String toolbarSubtitleTextStyle;
    private String toolbarTitleColor;
    private String toolbarTitleFontFamily;
    private Integer toolbarTitleFontSize;
    private String toolbarTitleFontWeight;
    private Integer toolbarTitleSize;
    private String topLevelStyle;
    private String typo;
    /**
     * uHeadLineFontSizeAndroid is Integer and the family, style and weight beside it are String;
     * their getters capitalise the leading u, as in getUHeadLineFontFamilyAndroid, and none has a
     * short form.
     */
    private String uHeadLineFontFamilyAndroid;
    private Integer uHeadLineFontSizeAndroid;
    private String uHeadLineFontStyleAndroid;
    private String uHeadLineFontWeightAndroid;
    private String unavailableLabel;
    private String uncheckedColor;
    /**
     * uShapeCornerColor is Integer and has both accessor forms, so both return a boxed number that
     * may be null.
     */
    private Integer uShapeCornerColor;
    private String validColor;
    /**
     * The four value fields are get-only, with valueLabelSize and valueTextSize the Integers and
     * valueFontWeight and valueTextColor the Strings.
     */
    private String valueFontWeight;
    private Integer valueLabelSize;
    private String valueTextColor;
    private Integer valueTextSize;
    private String virtualCardPrimaryTint;
    private String virtualCardSecondaryTint;
    private String warningIconColorAttr;
    /**
     * wBackgroundColor, wIconColor and YIconColor have both forms; their short forms keep the
     * field's exact casing, so YIconColor() begins with a capital letter, unlike the other short
     * forms.
     */
    private String wBackgroundColor;
    private String wIconColor;
    private String YIconColor;

    /**
     * Each accessor from here on is a one-line return of its field with no null check, default,
     * copy or conversion, so the caller gets whatever the field holds, null included. The class
     * declares no equals, hashCode or toString of its own, so two instances holding identical
     * values compare unequal through equals.
     */
    public String getAboutText() { return aboutText; }
    public String getAccentColor() { return accentColor; }
    /**
     * Where a getter and a short form both exist, as for accentColor here, both bodies must keep
     * returning the same field; changing one alone would let two callers of the same theme value
     * see different results.
     */
    public String accentColor() { return accentColor; }
    public String getAccentCustomColor() { return accentCustomColor; }
    public String getAccentKey() { return accentKey; }
    public String accentKey() { return accentKey; }
    public String getAccentTextColor() { return accentTextColor; }
    public String accentTextColor() { return accentTextColor; }
    public String getActionButtonBackground() { return actionButtonBackground; }
    public String getActionButtonText() { return actionButtonText; }
    public String getActionTextColor() { return actionTextColor; }
    public Integer getActionTextSize() { return actionTextSize; }
    public String getActivatedColorString() { return activatedColorString; }
    public String getActiveStepTextColor() { return activeStepTextColor; }
    public String activeStepTextColor() { return activeStepTextColor; }
    public String getActiveTextColorValue() { return activeTextColorValue; }
    public String activeTextColorValue() { return activeTextColorValue; }
    public String getAffectFactorIconColor() { return affectFactorIconColor; }
    public String getAlertColor() { return alertColor; }
    public String alertColor() { return alertColor; }
    public String getAlternateTextColor() { return alternateTextColor; }
    public String getAmountActivatedInputBorderColor() { return amountActivatedInputBorderColor; }
    public String getAmountBackground() { return amountBackground; }
    public String getAmountCursorColor() { return amountCursorColor; }
    public String getAmountFont() { return amountFont; }
    public String getAmountFontWeight() { return amountFontWeight; }
    public String getAmountInputTextColor() { return amountInputTextColor; }
    public String getAmountTextColor() { return amountTextColor; }
    public Integer getAmountTextSize() { return amountTextSize; }
    public Integer amountTextSize() { return amountTextSize; }
    public String getAvailableLabel() { return availableLabel; }
    public String getAvatarColor() { return avatarColor; }
    /**
     * getBackground feeds the root view and the inner linear layout backgrounds in
     * WebViewBindingImpl; getBackgroundColor is a different field, so a theme giving only
     * backgroundColor leaves those two backgrounds bound with null.
     */
    public String getBackground() { return background; }
    public String getBackgroundColor() { return backgroundColor; }
    public String backgroundColor() { return backgroundColor; }
    public String getBackgroundColorPrimary() { return backgroundColorPrimary; }
    public String getBackgroundColorSecondary() { return backgroundColorSecondary; }
    public String getBackgroundColorTertiary() { return backgroundColorTertiary; }
    public String getBackgroundColorValue() { return backgroundColorValue; }
    public String backgroundColorValue() { return backgroundColorValue; }
    public String getBackgroundCorners() { return backgroundCorners; }
    public String getBackgroundErrorColorValue() { return backgroundErrorColorValue; }
    public String backgroundErrorColorValue() { return backgroundErrorColorValue; }
    public Integer getBackgroundRes() { return backgroundRes; }
    public String getBackgroundStyle() { return backgroundStyle; }
    public String getBackgroundTint() { return backgroundTint; }
    public String getBackgroundUrl() { return backgroundUrl; }
    public Integer getBalanceCardBorderRadius() { return balanceCardBorderRadius; }
    public Integer getBalanceTextSize() { return balanceTextSize; }
    public String getBgColor() { return bgColor; }
    public Integer getBillAmountSize() { return billAmountSize; }
    public String getBody() { return body; }
    public Integer getBody1FontSize() { return body1FontSize; }
    public Integer body1FontSize() { return body1FontSize; }
    public Integer getBody2FontSize() { return body2FontSize; }
    public Integer body2FontSize() { return body2FontSize; }
    public String getBodyBackgroundColor() { return bodyBackgroundColor; }
    public String getBodyColor() { return bodyColor; }
    public String getBodyFont() { return bodyFont; }
    public String bodyFont() { return bodyFont; }
    public String getBodyFontFamily() { return bodyFontFamily; }
    public String bodyFontFamily() { return bodyFontFamily; }
    public Integer getBodyFontSize() { return bodyFontSize; }
    public String getBodyFontStyle() { return bodyFontStyle; }
    public String getBodyFontWeight() { return bodyFontWeight; }
    public String bodyFontWeight() { return bodyFontWeight; }
    public String getBodyHeaderText() { return bodyHeaderText; }
    public Float getBodyLineHeight() { return bodyLineHeight; }
    public Float getBodyLineHeightMultiplier() { return bodyLineHeightMultiplier; }
    public Float bodyLineHeightMultiplier() { return bodyLineHeightMultiplier; }
    public Integer getBodySize() { return bodySize; }
    public String getBodySubText() { return bodySubText; }
    public String getBodyTextColor() { return bodyTextColor; }
    public String bodyTextColor() { return bodyTextColor; }
    public Integer getBodyTextSize() { return bodyTextSize; }
    public Integer bodyTextSize() { return bodyTextSize; }
    public String getBodyTextStyle() { return bodyTextStyle; }
    public String bodyTextStyle() { return bodyTextStyle; }
    public String getBoldFontStyle() { return boldFontStyle; }
    public String getBorderColor() { return borderColor; }
    public String borderColor() { return borderColor; }
    public String getBorderColorValue() { return borderColorValue; }
    public String borderColorValue() { return borderColorValue; }
    public String getBorderInnerErrorColorValue() { return borderInnerErrorColorValue; }
    public String borderInnerErrorColorValue() { return borderInnerErrorColorValue; }
    public String getBorderOuterErrorColorValue() { return borderOuterErrorColorValue; }
    public String borderOuterErrorColorValue() { return borderOuterErrorColorValue; }
    public String getBorderStyle() { return borderStyle; }
    public String borderStyle() { return borderStyle; }
    public String getBottomNavBackgroundColor() { return bottomNavBackgroundColor; }
    public String getBottomNavFontFamily() { return bottomNavFontFamily; }
    public String getBottomNavFontStyle() { return bottomNavFontStyle; }
    public String getBottomNavSelectedColor() { return bottomNavSelectedColor; }
    public Integer getBottomNavTextSize() { return bottomNavTextSize; }
    public String getBottomNavUnselectedColor() { return bottomNavUnselectedColor; }
    public String getBoxErrorColorValue() { return boxErrorColorValue; }
    public String boxErrorColorValue() { return boxErrorColorValue; }
    public String getBrandColor() { return brandColor; }
    public String brandColor() { return brandColor; }
    public Integer getBtnRadius() { return btnRadius; }
    public Integer getBtnTextSize() { return btnTextSize; }
    public String getButtonBackgroundColor() { return buttonBackgroundColor; }
    public String getButtonBorderColor() { return buttonBorderColor; }
    public String getButtonColor() { return buttonColor; }
    public Integer getButtonCornerRadius() { return buttonCornerRadius; }
    public Integer getButtonSize() { return buttonSize; }
    public Integer getButtonSizeSmall() { return buttonSizeSmall; }
    /**
     * getButtonStrokeColor and getCardStrokeColor return Integer, not String, so code written for
     * getStrokeColor's String cannot take their results without a type change, in Java or Kotlin.
     */
    public Integer getButtonStrokeColor() { return buttonStrokeColor; }
    public String getButtonTextAttributesFontWeight() { return buttonTextAttributesFontWeight; }
    public String getButtonTextColor() { return buttonTextColor; }
    public String getCaption() { return caption; }
    public Integer getCaptionFontSize() { return captionFontSize; }
    public Integer captionFontSize() { return captionFontSize; }
    public String getCaptionTextColor() { return captionTextColor; }
    public Integer getCaptionTextSize() { return captionTextSize; }
    public String getCardBackground() { return cardBackground; }
    public String getCardBackgroundColor() { return cardBackgroundColor; }
    public String cardBackgroundColor() { return cardBackgroundColor; }
    public String getCardBackgroundStyle() { return cardBackgroundStyle; }
    public Integer getCardBodyTextSize() { return cardBodyTextSize; }
    public String getCardBorderColor() { return cardBorderColor; }
    public String getCardColor() { return cardColor; }
    public String cardColor() { return cardColor; }
    public Integer getCardCornerRadius() { return cardCornerRadius; }
    public String getCardCorners() { return cardCorners; }
    public Integer getCardCornerSize() { return cardCornerSize; }
    public Integer getCardFill() { return cardFill; }
    public String getCardIconColor() { return cardIconColor; }
    public Integer getCardStrokeColor() { return cardStrokeColor; }
    public String getCardTextColor() { return cardTextColor; }
    public Integer getCardTextSize() { return cardTextSize; }
    public String getCellBackgroundColor() { return cellBackgroundColor; }
    public String getCheckBoxCheckedColor() { return checkBoxCheckedColor; }
    public String checkBoxCheckedColor() { return checkBoxCheckedColor; }
    public String getCheckBoxUncheckedColor() { return checkBoxUncheckedColor; }
    public String checkBoxUncheckedColor() { return checkBoxUncheckedColor; }
    public String getCheckedColor() { return checkedColor; }
    public String getChevronColor() { return chevronColor; }
    public String getChevronTintColor() { return chevronTintColor; }
    public Integer getChipTextSize() { return chipTextSize; }
    public String getColorFilter() { return colorFilter; }
    public String getColorHex() { return colorHex; }
    public String getCompletedIconColor() { return completedIconColor; }
    public String completedIconColor() { return completedIconColor; }
    public String getCompletedStepColor() { return completedStepColor; }
    public String completedStepColor() { return completedStepColor; }
    public String getCompletedStepFillColor() { return completedStepFillColor; }
    public String completedStepFillColor() { return completedStepFillColor; }
    public String getContainerBackground() { return containerBackground; }
    public String getContainerBackgroundColor() { return containerBackgroundColor; }
    public String getContainerColor() { return containerColor; }
    public Integer getContainerTextSize() { return containerTextSize; }
    public String getContentBackground() { return contentBackground; }
    public String getContentBackgroundColor() { return contentBackgroundColor; }
    public String getContentColorFilter() { return contentColorFilter; }
    public String getCornerColor() { return cornerColor; }
    public String cornerColor() { return cornerColor; }
    public Integer getCornerRadius() { return cornerRadius; }
    public Integer cornerRadius() { return cornerRadius; }
    public Integer getCornerRadiusLarge() { return cornerRadiusLarge; }
    public Integer getCornerRadiusSmall() { return cornerRadiusSmall; }
    public Integer getCornerSize() { return cornerSize; }
    public String getCornerStyle() { return cornerStyle; }
    public String cornerStyle() { return cornerStyle; }
    public String getCreditColor() { return creditColor; }
    public String getCreditScoreIconColor() { return creditScoreIconColor; }
    public String getCreditScoreTextColor() { return creditScoreTextColor; }
    public Integer getCreditScoreTextSize() { return creditScoreTextSize; }
    public String getCreditScoreValueColor() { return creditScoreValueColor; }
    public String getChartLineColor() { return chartLineColor; }
    public String getChartGridColor() { return chartGridColor; }
    public String getUpperLimitLineColor() { return upperLimitLineColor; }
    public String getLowerLimitLineColor() { return lowerLimitLineColor; }
    public String getCursorColor() { return cursorColor; }
    public String cursorColor() { return cursorColor; }
    public String getCursorColorValue() { return cursorColorValue; }
    public String cursorColorValue() { return cursorColorValue; }
    public String getDateColor() { return dateColor; }
    public String getDefaultBackgroundColor() { return defaultBackgroundColor; }
    public String defaultBackgroundColor() { return defaultBackgroundColor; }
    public String getDefaultCustomColor() { return defaultCustomColor; }
    public String getDefaultEndIconTint() { return defaultEndIconTint; }
    public String defaultEndIconTint() { return defaultEndIconTint; }
    public String getDefaultFontFamily() { return defaultFontFamily; }
    public String getDefaultFontWeight() { return defaultFontWeight; }
    public String getDefaultHeaderText() { return defaultHeaderText; }
    public Float getDefaultLineHeight() { return defaultLineHeight; }
    public String getDefaultSubText() { return defaultSubText; }
    public String getDefaultTextColor() { return defaultTextColor; }
    public String defaultTextColor() { return defaultTextColor; }
    public Integer getDefaultTextColorRes() { return defaultTextColorRes; }
    public String getDefaultTextStyle() { return defaultTextStyle; }
    public Integer getDescriptionTextSize() { return descriptionTextSize; }
    public String getDestructiveTextColor() { return destructiveTextColor; }
    public String getDestructiveTintColor() { return destructiveTintColor; }
    public String getDetailsColor() { return detailsColor; }
    public Integer getDetailSize() { return detailSize; }
    public String getDetailTextColor() { return detailTextColor; }
    public Integer getDetailTextSize() { return detailTextSize; }
    public String getDetailTitleTextColor() { return detailTitleTextColor; }
    public String getDialogBackgroundColor() { return dialogBackgroundColor; }
    /**
     * Unboxing getDisabledAlpha() straight into a float for View.setAlpha throws
     * NullPointerException when the field is null; a Kotlin caller can write model.disabledAlpha
     * ?: 0.5f, with 0.5f being whatever default that caller chooses.
     */
    public Float getDisabledAlpha() { return disabledAlpha; }
    public Float disabledAlpha() { return disabledAlpha; }
    public String getDisabledColor() { return disabledColor; }
    public String disabledColor() { return disabledColor; }
    public Float getDisabledIconAlpha() { return disabledIconAlpha; }
    public Float disabledIconAlpha() { return disabledIconAlpha; }
    public String getDisabledIconColor() { return disabledIconColor; }
    public String disabledIconColor() { return disabledIconColor; }
    public String getDisabledTextColor() { return disabledTextColor; }
    public String disabledTextColor() { return disabledTextColor; }
    public String getDivider() { return divider; }
    public String divider() { return divider; }
    public String getDividerBackground() { return dividerBackground; }
    public String getDividerColor() { return dividerColor; }
    public String dividerColor() { return dividerColor; }
    public String getDrawableTint() { return drawableTint; }
    public String getDropdownStyle() { return dropdownStyle; }
    public String getDueTextColor() { return dueTextColor; }
    public String dueTextColor() { return dueTextColor; }
    public String getEDivider() { return eDivider; }
    public String eDivider() { return eDivider; }
    public String getElevationPrimary() { return elevationPrimary; }
    public Integer getEmailTextSize() { return emailTextSize; }
    public String getEnabledIconColor() { return enabledIconColor; }
    public String enabledIconColor() { return enabledIconColor; }
    public String getEnabledTextColor() { return enabledTextColor; }
    public String getEndIconTint() { return endIconTint; }
    public String getError() { return error; }
    public String getErrorArcBgColor() { return errorArcBgColor; }
    public String getErrorColor() { return errorColor; }
    public String errorColor() { return errorColor; }
    public String getErrorStrokeColor() { return errorStrokeColor; }
    public String getErrorTextColor() { return errorTextColor; }
    public String errorTextColor() { return errorTextColor; }
    public String getErrorTextColorValue() { return errorTextColorValue; }
    public String errorTextColorValue() { return errorTextColorValue; }
    public Integer getErrorTextSize() { return errorTextSize; }
    public String getFailedColor() { return failedColor; }
    public String failedColor() { return failedColor; }
    public String getFbrandcolor() { return fbrandcolor; }
    public Integer getFdtextsize() { return fdtextsize; }
    public String getFieldStyle() { return fieldStyle; }
    public String getFillColor() { return fillColor; }
    public String fillColor() { return fillColor; }
    public String getFocusInnerColorValue() { return focusInnerColorValue; }
    public String focusInnerColorValue() { return focusInnerColorValue; }
    public String getFocusLightOuterColorValue() { return focusLightOuterColorValue; }
    public String focusLightOuterColorValue() { return focusLightOuterColorValue; }
    public String getFontColor() { return fontColor; }
    public String getFontFamily() { return fontFamily; }
    public String fontFamily() { return fontFamily; }
    public String getFontName() { return fontName; }
    public String fontName() { return fontName; }
    public Integer getFontSize() { return fontSize; }
    public Integer fontSize() { return fontSize; }
    public Integer getFontSizeBody() { return fontSizeBody; }
    public String getFontStyle() { return fontStyle; }
    public String fontStyle() { return fontStyle; }
    public String getFontWeight() { return fontWeight; }
    public String fontWeight() { return fontWeight; }
    public Integer getFooter() { return footer; }
    public Integer getFooterCaptionTextSize() { return footerCaptionTextSize; }
    public String getFooterColor() { return footerColor; }
    public String getFooterTextColor() { return footerTextColor; }
    public Integer getFooterTextSize() { return footerTextSize; }
    public String getFooterTextStyle() { return footerTextStyle; }
    public String getFormBackgroundColor() { return formBackgroundColor; }
    public String getFormIconTint() { return formIconTint; }
    public Integer getFormTextSize() { return formTextSize; }
    public String getFrameTextColor() { return frameTextColor; }
    public String getGrey5() { return grey5; }
    public String getGrey6() { return grey6; }
    public String getGreyTransparent3() { return greyTransparent3; }
    public String getGreyTransparent9() { return greyTransparent9; }
    /**
     * Comparing two of these Integer results with == in Java compares boxes, so h1FontSize 200 and
     * h2FontSize 200 can be unequal by ==, while autoboxed values from -128 to 127 are cached and
     * only seem to compare correctly; equals, or unboxing after a null check, compares the
     * numbers.
     */
    public Integer getH1FontSize() { return h1FontSize; }
    public Integer h1FontSize() { return h1FontSize; }
    public Integer getH2FontSize() { return h2FontSize; }
    public Integer h2FontSize() { return h2FontSize; }
    public Integer getH3FontSize() { return h3FontSize; }
    public Integer h3FontSize() { return h3FontSize; }
    public Integer getH4FontSize() { return h4FontSize; }
    public Integer h4FontSize() { return h4FontSize; }
    public Integer getH5FontSize() { return h5FontSize; }
    public Integer h5FontSize() { return h5FontSize; }
    public String getHeaderBackground() { return headerBackground; }
    public String getHeaderBackgroundColor() { return headerBackgroundColor; }
    public String getHeaderColor() { return headerColor; }
    public String getHeaderCustomColor() { return headerCustomColor; }
    public Integer getHeaderFontSize() { return headerFontSize; }
    public String getHeaderTextColor() { return headerTextColor; }
    public Integer getHeaderTextColorRes() { return headerTextColorRes; }
    public Integer getHeaderTextSize() { return headerTextSize; }
    public String getHeaderTextStyle() { return headerTextStyle; }
    /**
     * getTrackColor through headingFontSize() sit here among the header and heading getters
     * instead of beside their fields at the top of the class, and follow the both-forms pattern.
     */
    public String getTrackColor() { return trackColor; }
    public String trackColor() { return trackColor; }
    public String getLabelColor() { return labelColor; }
    public String labelColor() { return labelColor; }
    public Integer getHeadingFontSize() { return headingFontSize; }
    public Integer headingFontSize() { return headingFontSize; }
    public String getHeadingColor() { return headingColor; }
    public String headingColor() { return headingColor; }
    public String getHeadingFontFamily() { return headingFontFamily; }
    public String headingFontFamily() { return headingFontFamily; }
    public String getHeadingFontWeight() { return headingFontWeight; }
    public String headingFontWeight() { return headingFontWeight; }
    public Float getHeadingLineHeightMultiplier() { return headingLineHeightMultiplier; }
    public Float headingLineHeightMultiplier() { return headingLineHeightMultiplier; }
    public String getHeadingTextColor() { return headingTextColor; }
    public String headingTextColor() { return headingTextColor; }
    public String getHeadline() { return headline; }
    public String getHelperTextColor() { return helperTextColor; }
    public String getHighlightColor() { return highlightColor; }
    public String highlightColor() { return highlightColor; }
    public String getHighlightTextColor() { return highlightTextColor; }
    public String getHintColor() { return hintColor; }
    public String hintColor() { return hintColor; }
    public String getHintErrorColorValue() { return hintErrorColorValue; }
    public String hintErrorColorValue() { return hintErrorColorValue; }
    public Integer getHintRes() { return hintRes; }
    public String getHintText() { return hintText; }
    public String getHintTextColor() { return hintTextColor; }
    public String hintTextColor() { return hintTextColor; }
    public Integer getHumanDateTextSize() { return humanDateTextSize; }
    public String getIconBackgroundColor() { return iconBackgroundColor; }
    public String getIconCardCorners() { return iconCardCorners; }
    public Integer getIconCardFill() { return iconCardFill; }
    public String getIconColor() { return iconColor; }
    public String getIconColorFilter() { return iconColorFilter; }
    public String getIconDot() { return iconDot; }
    public Integer getIconFontSize() { return iconFontSize; }
    public String getIconPrimaryTintColor() { return iconPrimaryTintColor; }
    public String getIconTint() { return iconTint; }
    public String iconTint() { return iconTint; }
    public String getIconTintColor() { return iconTintColor; }
    public String getImageTint() { return imageTint; }
    public String getImageTintColor() { return imageTintColor; }
    public String getInactiveColor() { return inactiveColor; }
    public String getInactiveStepTextColor() { return inactiveStepTextColor; }
    public String inactiveStepTextColor() { return inactiveStepTextColor; }
    public String getInnerBackgroundColor() { return innerBackgroundColor; }
    public String getInputBackgroundColor() { return inputBackgroundColor; }
    public String getInputBackgroundErrorColor() { return inputBackgroundErrorColor; }
    public String getInputBorderColor() { return inputBorderColor; }
    public String getInputBorderInnerErrorColor() { return inputBorderInnerErrorColor; }
    public String getInputColor() { return inputColor; }
    public Integer getInputCornerRadius() { return inputCornerRadius; }
    public String getInputFocusInnerColor() { return inputFocusInnerColor; }
    public String getInputFocusLightOuterColor() { return inputFocusLightOuterColor; }
    public String getInputTextColor() { return inputTextColor; }
    public Integer getInputTextSize() { return inputTextSize; }
    public String getInputTintColor() { return inputTintColor; }
    public String getItemArrowColor() { return itemArrowColor; }
    public String getItemBackgroundColor() { return itemBackgroundColor; }
    public String itemBackgroundColor() { return itemBackgroundColor; }
    public Integer getItemCornerRadius() { return itemCornerRadius; }
    public String getItemIconColor() { return itemIconColor; }
    public String getItemTextColor() { return itemTextColor; }
    public String itemTextColor() { return itemTextColor; }
    public String getItemTintColor() { return itemTintColor; }
    public String getLabelTextColor() { return labelTextColor; }
    public Integer getLabelTextSize() { return labelTextSize; }
    public Integer getLargeTitle() { return largeTitle; }
    public String getLbrandcolor() { return lbrandcolor; }
    public String getLeftIconTint() { return leftIconTint; }
    public Float getLineHeight() { return lineHeight; }
    public String getLinkColor() { return linkColor; }
    public String linkColor() { return linkColor; }
    public String getLinkColorString() { return linkColorString; }
    public String getLinkTextColor() { return linkTextColor; }
    public Integer getLinkTextSize() { return linkTextSize; }
    public String getListBackgroundColor() { return listBackgroundColor; }
    public String getListColor() { return listColor; }
    public Integer getListCornerRadius() { return listCornerRadius; }
    public String getListDividerColor() { return listDividerColor; }
    public String getListHeaderBackground() { return listHeaderBackground; }
    public Integer getListTextSize() { return listTextSize; }
    public String getLogoBackgroundColor() { return logoBackgroundColor; }
    public String getMainDividerColor() { return mainDividerColor; }
    public String getMainTextColor() { return mainTextColor; }
    public String mainTextColor() { return mainTextColor; }
    public String getMarketingColor() { return marketingColor; }
    public Integer getMediumTextSize() { return mediumTextSize; }
    public String getMessageColor() { return messageColor; }
    /**
     * getModalBackground feeds the outer constraint layout in WebViewBindingImpl, while
     * getBackground feeds the root and the inner layout, so the modal and plain backgrounds can
     * differ; a theme without modalBackground leaves that layout's adapter called with null.
     */
    public String getModalBackground() { return modalBackground; }
    public Integer getModalCornerRadius() { return modalCornerRadius; }
    public Integer modalCornerRadius() { return modalCornerRadius; }
    public String getModalIconColorAttr() { return modalIconColorAttr; }
    public String getMtPrimaryColor() { return mtPrimaryColor; }
    public Integer getNameTextSize() { return nameTextSize; }
    public String getNeutralColor() { return neutralColor; }
    public String neutralColor() { return neutralColor; }
    public String getNeutralTextColorValue() { return neutralTextColorValue; }
    public String neutralTextColorValue() { return neutralTextColorValue; }
    public String getNoScoreTextColor() { return noScoreTextColor; }
    public String getNoteColor() { return noteColor; }
    public String getNotificationIconColor() { return notificationIconColor; }
    public String getOnErrorColor() { return onErrorColor; }
    public String onErrorColor() { return onErrorColor; }
    public Integer getOuterRadius() { return outerRadius; }
    public String getOutlinedButtonDisabledTextColor() { return outlinedButtonDisabledTextColor; }
    public String getOutlinedButtonTextColor() { return outlinedButtonTextColor; }
    public String outlinedButtonTextColor() { return outlinedButtonTextColor; }
    public String getPageBackgroundColor() { return pageBackgroundColor; }
    public String getPbrandcolor() { return pbrandcolor; }
    public String getPendingColor() { return pendingColor; }
    public String getPendingIconColor() { return pendingIconColor; }
    public String pendingIconColor() { return pendingIconColor; }
    public String getPendingStepColor() { return pendingStepColor; }
    public String pendingStepColor() { return pendingStepColor; }
    public String getPendingStepFillColor() { return pendingStepFillColor; }
    public String pendingStepFillColor() { return pendingStepFillColor; }
    public String getPlaceholderColor() { return placeholderColor; }
    public String getPositiveColor() { return positiveColor; }
    public String positiveColor() { return positiveColor; }
    public String getPrimary() { return primary; }
    public String getPrimaryButtonBorderColor() { return primaryButtonBorderColor; }
    public String getPrimaryButtonColor() { return primaryButtonColor; }
    public String getPrimaryButtonTextColor() { return primaryButtonTextColor; }
    public String getPrimaryColor() { return primaryColor; }
    public String primaryColor() { return primaryColor; }
    public String getPrimaryFont() { return primaryFont; }
    public String getPrimaryFontFamily() { return primaryFontFamily; }
    public String getPrimaryFontFile() { return primaryFontFile; }
    public String getPrimaryFontWeight() { return primaryFontWeight; }
    public String getPrimaryTextColor() { return primaryTextColor; }
    public String primaryTextColor() { return primaryTextColor; }
    public Integer getPrimaryTextSize() { return primaryTextSize; }
    public String getPrimaryTintColor() { return primaryTintColor; }
    public String getPrimaryVariantColor() { return primaryVariantColor; }
    public String primaryVariantColor() { return primaryVariantColor; }
    public String getProgressBackgroundColor() { return progressBackgroundColor; }
    public String progressBackgroundColor() { return progressBackgroundColor; }
    public String getProgressColor() { return progressColor; }
    public String progressColor() { return progressColor; }
    public String getProgressTextColor() { return progressTextColor; }
    public String progressTextColor() { return progressTextColor; }
    public String getProgressTextFontFamily() { return progressTextFontFamily; }
    public String progressTextFontFamily() { return progressTextFontFamily; }
    public Integer getProgressTextFontSize() { return progressTextFontSize; }
    public Integer progressTextFontSize() { return progressTextFontSize; }
    public String getProgressTextFontStyle() { return progressTextFontStyle; }
    public String progressTextFontStyle() { return progressTextFontStyle; }
    public Integer getRadius() { return radius; }
    public Integer radius() { return radius; }
    public String getRegularFontStyle() { return regularFontStyle; }
    public String getRmain() { return rmain; }
    public String getRootBackground() { return rootBackground; }
    public String getRootBackgroundColor() { return rootBackgroundColor; }
    public String getScheduledColor() { return scheduledColor; }
    public String getScreenBackgroundColor() { return screenBackgroundColor; }
    public String screenBackgroundColor() { return screenBackgroundColor; }
    public String getSearchBackgroundColor() { return searchBackgroundColor; }
    public Integer getSearchCornerRadius() { return searchCornerRadius; }
    public String getSearchDefaultColor() { return searchDefaultColor; }
    public String getSearchHint() { return searchHint; }
    public String getSearchHintColor() { return searchHintColor; }
    public Integer getSearchIcon() { return searchIcon; }
    public Integer getSearchIconResId() { return searchIconResId; }
    public Integer getSearchMaxLength() { return searchMaxLength; }
    public String getSearchTextColor() { return searchTextColor; }
    /**
     * Only get-prefixed accessors exist for the two location colours.
     */
    public String getAtmLocationColor() { return atmLocationColor; }
    public String getRetailLocationColor() { return retailLocationColor; }
    public String getSearchViewBackgroundColor() { return searchViewBackgroundColor; }
    public String getSearchViewBorderColor() { return searchViewBorderColor; }
    public String getSearchViewCorners() { return searchViewCorners; }
    public String getSearchViewFocusInnerColor() { return searchViewFocusInnerColor; }
    public String getSearchViewFocusLightOuterColor() { return searchViewFocusLightOuterColor; }
    public String getSearchViewTextColor() { return searchViewTextColor; }
    public String getSecondary() { return secondary; }
    public String getSecondaryBackgroundColor() { return secondaryBackgroundColor; }
    public String getSecondaryButtonColor() { return secondaryButtonColor; }
    public String getSecondaryButtonTextColor() { return secondaryButtonTextColor; }
    public String getSecondaryColor() { return secondaryColor; }
    public String secondaryColor() { return secondaryColor; }
    public String getSecondaryFontWeight() { return secondaryFontWeight; }
    public String getSecondaryIconColor() { return secondaryIconColor; }
    public String getSecondaryIconColorFilter() { return secondaryIconColorFilter; }
    public Integer getSecondaryLinkTextSize() { return secondaryLinkTextSize; }
    public String getSecondaryText() { return secondaryText; }
    public String getSecondaryTextColor() { return secondaryTextColor; }
    public String secondaryTextColor() { return secondaryTextColor; }
    public Integer getSecondaryTextSize() { return secondaryTextSize; }
    public String getSecondaryVariantColor() { return secondaryVariantColor; }
    public String secondaryVariantColor() { return secondaryVariantColor; }
    public String getSelectedBackgroundColor() { return selectedBackgroundColor; }
    public String selectedBackgroundColor() { return selectedBackgroundColor; }
    public String getSelectedDateBackground() { return selectedDateBackground; }
    public String getSelectedDateText() { return selectedDateText; }
    public String getSelectedItemBackgroundColor() { return selectedItemBackgroundColor; }
    public String selectedItemBackgroundColor() { return selectedItemBackgroundColor; }
    public String getSelectedItemTextColor() { return selectedItemTextColor; }
    public String selectedItemTextColor() { return selectedItemTextColor; }
    public String getSelectedTextColor() { return selectedTextColor; }
    public String selectedTextColor() { return selectedTextColor; }
    public String getSeparatorColor() { return separatorColor; }
    public String getShadowBlurColor() { return shadowBlurColor; }
    public String getShadowColor() { return shadowColor; }
    public String shadowColor() { return shadowColor; }
    public String getShadowStyle() { return shadowStyle; }
    public String shadowStyle() { return shadowStyle; }
    public String getSideTextColor() { return sideTextColor; }
    public String getSignOutText() { return signOutText; }
    public Integer getSmallTextSize() { return smallTextSize; }
    public String getSpinnerBackgroundColor() { return spinnerBackgroundColor; }
    public String getSpinnerIconTint() { return spinnerIconTint; }
    public String getStatusComponentDisabledColor() { return statusComponentDisabledColor; }
    public String getStatusComponentEnabledColor() { return statusComponentEnabledColor; }
    public String getStatusIconActiveBackgroundColor() { return statusIconActiveBackgroundColor; }
    public String getStatusIconActiveSrcColor() { return statusIconActiveSrcColor; }
    public String getStatusIconDisabledBackgroundColor() { return statusIconDisabledBackgroundColor; }
    public String getStatusIconDisabledSrcColor() { return statusIconDisabledSrcColor; }
    public String getStatusTextColor() { return statusTextColor; }
    public String getStrokeColor() { return strokeColor; }
    public String strokeColor() { return strokeColor; }
    public String getSubheaderColorString() { return subheaderColorString; }
    public String getSubheadline() { return subheadline; }
    public String getSubLevelStyle() { return subLevelStyle; }
    public String getSubTextColor() { return subTextColor; }
    public String getSubtextCustomColor() { return subtextCustomColor; }
    public Integer getSubTextSize() { return subTextSize; }
    public String getSubTextStyle() { return subTextStyle; }
    public Integer getSubtextTextColorRes() { return subtextTextColorRes; }
    public String getSubtitleColor() { return subtitleColor; }
    public String subtitleColor() { return subtitleColor; }
    public Integer getSubtitleSize() { return subtitleSize; }
    public String getSubtitleTextColor() { return subtitleTextColor; }
    public Integer getSubtitleTextSize() { return subtitleTextSize; }
    public String getSuccessColor() { return successColor; }
    public String getSuccessIconColorAttr() { return successIconColorAttr; }
    public Integer getSummaryAmountTextSize() { return summaryAmountTextSize; }
    public Integer getSummaryBalanceTextSize() { return summaryBalanceTextSize; }
    public String getSummaryTitleTextColor() { return summaryTitleTextColor; }
    public String getSurface() { return surface; }
    public String getSurfaceColor() { return surfaceColor; }
    public String surfaceColor() { return surfaceColor; }
    public String getSystemBarColor() { return systemBarColor; }
    public String getTabFontFamily() { return tabFontFamily; }
    public String tabFontFamily() { return tabFontFamily; }
    public Integer getTabFontSize() { return tabFontSize; }
    public Integer tabFontSize() { return tabFontSize; }
    public String getTabFontWeight() { return tabFontWeight; }
    public String tabFontWeight() { return tabFontWeight; }
    public String getTabIndicatorColor() { return tabIndicatorColor; }
    /**
     * tabTextColor() is the only accessor for its field, so Kotlin callers cannot use
     * model.tabTextColor as a property, and Java code calling getTabTextColor will not compile.
     */
    public String tabTextColor() { return tabTextColor; }
    /** The selected tab indicator's corner radius as the theme gives it: a number of dp, or a Float of px. */
    public Object selectedIndicatorCorners() { return selectedIndicatorCorners; }
    public String getTertiaryText() { return tertiaryText; }
    public String getTextColor() { return textColor; }
    public String textColor() { return textColor; }
    public String getTextColorTertiary() { return textColorTertiary; }
    public String getTextDarkColor() { return textDarkColor; }
    public Integer getTextHeaderSize() { return textHeaderSize; }
    public String getTextLight() { return textLight; }
    public String getTextLightColor() { return textLightColor; }
    public Integer getTextSize() { return textSize; }
    public Integer textSize() { return textSize; }
    public Integer getTextSizeLarge() { return textSizeLarge; }
    public Integer getTextSizeMedium() { return textSizeMedium; }
    public Integer getTextSizeSmall() { return textSizeSmall; }
    public Integer getTextSizeXL() { return textSizeXL; }
    public String getThemeFontFamily() { return themeFontFamily; }
    public Float getThemeLineHeight() { return themeLineHeight; }
    public String getThumbColor() { return thumbColor; }
    public Integer getThumbRadius() { return thumbRadius; }
    public String getTint() { return tint; }
    public String tint() { return tint; }
    public String getTintColor() { return tintColor; }
    public String tintColor() { return tintColor; }
    public String getTipBackgroundColor() { return tipBackgroundColor; }
    public String getTitleColor() { return titleColor; }
    public String titleColor() { return titleColor; }
    public Integer getTitleCorner() { return titleCorner; }
    public String getTitleFont() { return titleFont; }
    public String getTitleFontFamily() { return titleFontFamily; }
    /**
     * getTitleFontSize and getTitleFontStyle are the two values WebViewBindingImpl reads for its
     * title text, the size going to bindTextSize and the style to bindFontWeight; they reach those
     * calls unchanged, null included.
     */
    public Integer getTitleFontSize() { return titleFontSize; }
    public String getTitleFontStyle() { return titleFontStyle; }
    public String getTitleFontWeight() { return titleFontWeight; }
    public String getTitleLabelColor() { return titleLabelColor; }
    public String getTitleLabelFont() { return titleLabelFont; }
    public Integer getTitleLabelSize() { return titleLabelSize; }
    public Integer getTitleSize() { return titleSize; }
    public String getTitleTextColor() { return titleTextColor; }
    public Integer getTitleTextSize() { return titleTextSize; }
    public String getToolbarBackgroundColor() { return toolbarBackgroundColor; }
    public String getToolbarIconColor() { return toolbarIconColor; }
    public Integer getToolbarSize() { return toolbarSize; }
    public String getToolbarSubtitleFont() { return toolbarSubtitleFont; }
    public String getToolbarSubtitleTextColor() { return toolbarSubtitleTextColor; }
    public Integer getToolbarSubtitleTextSize() { return toolbarSubtitleTextSize; }
    public String getToolbarSubtitleTextStyle() { return toolbarSubtitleTextStyle; }
    public String getToolbarTitleColor() { return toolbarTitleColor; }
    public String getToolbarTitleFontFamily() { return toolbarTitleFontFamily; }
    public Integer getToolbarTitleFontSize() { return toolbarTitleFontSize; }
    public String getToolbarTitleFontWeight() { return toolbarTitleFontWeight; }
    public Integer getToolbarTitleSize() { return toolbarTitleSize; }
    public String getTopLevelStyle() { return topLevelStyle; }
    public String getTypo() { return typo; }
    public String getUHeadLineFontFamilyAndroid() { return uHeadLineFontFamilyAndroid; }
    public Integer getUHeadLineFontSizeAndroid() { return uHeadLineFontSizeAndroid; }
    public String getUHeadLineFontStyleAndroid() { return uHeadLineFontStyleAndroid; }
    public String getUHeadLineFontWeightAndroid() { return uHeadLineFontWeightAndroid; }
    public String getUnavailableLabel() { return unavailableLabel; }
    public String getUncheckedColor() { return uncheckedColor; }
    public Integer getUShapeCornerColor() { return uShapeCornerColor; }
    public Integer uShapeCornerColor() { return uShapeCornerColor; }
    public String getValidColor() { return validColor; }
    public String getValueFontWeight() { return valueFontWeight; }
    public Integer getValueLabelSize() { return valueLabelSize; }
    public String getValueTextColor() { return valueTextColor; }
    public Integer getValueTextSize() { return valueTextSize; }
    public String getVirtualCardPrimaryTint() { return virtualCardPrimaryTint; }
    public String getVirtualCardSecondaryTint() { return virtualCardSecondaryTint; }
    public String getWarningIconColorAttr() { return warningIconColorAttr; }
    public String getWBackgroundColor() { return wBackgroundColor; }
    public String wBackgroundColor() { return wBackgroundColor; }
    public String getWIconColor() { return wIconColor; }
    public String wIconColor() { return wIconColor; }
    public String getYIconColor() { return YIconColor; }
    public String YIconColor() { return YIconColor; }
    /**
     * For these pairs Kotlin code can write model.borderlessButtonBackgroundColor, which calls the
     * getter, or model.borderlessButtonBackgroundColor(), which calls the short form; both compile
     * because property and method have distinct call syntax.
     */
    public String getBorderlessButtonBackgroundColor() { return borderlessButtonBackgroundColor; }
    public String borderlessButtonBackgroundColor() { return borderlessButtonBackgroundColor; }
    public String getBorderlessButtonRippleColor() { return borderlessButtonRippleColor; }
    public String borderlessButtonRippleColor() { return borderlessButtonRippleColor; }
    public String getBorderlessButtonSecondaryTextColor() { return borderlessButtonSecondaryTextColor; }
    public String borderlessButtonSecondaryTextColor() { return borderlessButtonSecondaryTextColor; }
    public String getBorderlessButtonTextColor() { return borderlessButtonTextColor; }
    public String borderlessButtonTextColor() { return borderlessButtonTextColor; }
    public String getOutlinedButtonBackgroundColor() { return outlinedButtonBackgroundColor; }
    public String outlinedButtonBackgroundColor() { return outlinedButtonBackgroundColor; }
    public String getOutlinedButtonRippleColor() { return outlinedButtonRippleColor; }
    public String outlinedButtonRippleColor() { return outlinedButtonRippleColor; }
    public String getOutlinedButtonSecondaryStrokeColor() { return outlinedButtonSecondaryStrokeColor; }
    public String outlinedButtonSecondaryStrokeColor() { return outlinedButtonSecondaryStrokeColor; }
    public String getOutlinedButtonSecondaryTextColor() { return outlinedButtonSecondaryTextColor; }
    public String outlinedButtonSecondaryTextColor() { return outlinedButtonSecondaryTextColor; }
    public String getOutlinedButtonStrokeColor() { return outlinedButtonStrokeColor; }
    public String outlinedButtonStrokeColor() { return outlinedButtonStrokeColor; }
    public String getButtonFontName() { return buttonFontName; }
    public String buttonFontName() { return buttonFontName; }
    public String getButtonFontStyle() { return buttonFontStyle; }
    public String buttonFontStyle() { return buttonFontStyle; }
    public String getRadioButtonCheckedColor() { return radioButtonCheckedColor; }
    public String radioButtonCheckedColor() { return radioButtonCheckedColor; }
    public String getRadioButtonFontFamily() { return radioButtonFontFamily; }
    public String radioButtonFontFamily() { return radioButtonFontFamily; }
    public String getRadioButtonFontStyle() { return radioButtonFontStyle; }
    public String radioButtonFontStyle() { return radioButtonFontStyle; }
    public String getRadioButtonTextColor() { return radioButtonTextColor; }
    public String radioButtonTextColor() { return radioButtonTextColor; }
    public String getRadioButtonTrackColor() { return radioButtonTrackColor; }
    public String radioButtonTrackColor() { return radioButtonTrackColor; }
    public String getRadioButtonUncheckedColor() { return radioButtonUncheckedColor; }
    public String radioButtonUncheckedColor() { return radioButtonUncheckedColor; }
    public Integer getButtonFontSize() { return buttonFontSize; }
    public Integer buttonFontSize() { return buttonFontSize; }
    public Integer getMediumCornerRadius() { return mediumCornerRadius; }
    public Integer mediumCornerRadius() { return mediumCornerRadius; }
    public Integer getSmallCornerRadius() { return smallCornerRadius; }
    public Integer smallCornerRadius() { return smallCornerRadius; }
    /**
     * Both accessors return the declared Number, so a Kotlin caller receives a Number and converts
     * it with toInt() or toFloat(), with the truncation shown at the field.
     */
    public Number getBoxErrorWidthValue() { return boxErrorWidthValue; }
    public Number boxErrorWidthValue() { return boxErrorWidthValue; }
    public Integer getRadioButtonFontSize() { return radioButtonFontSize; }
    public Integer radioButtonFontSize() { return radioButtonFontSize; }
    public Float getButtonDisabledAlpha() { return buttonDisabledAlpha; }
    public Float buttonDisabledAlpha() { return buttonDisabledAlpha; }
    /**
     * buttonCornerRadius() is the short form of the main-list field buttonCornerRadius and sits
     * here, far from getButtonCornerRadius, at the end of the button accessors.
     */
    public Integer buttonCornerRadius() { return buttonCornerRadius; }
    public String getLabelInputTextForegroundColor() { return labelInputTextForegroundColor; }
    public String getLabelTextForegroundColor() { return labelTextForegroundColor; }
    public Float getFormFieldItemLineHeight() { return formFieldItemLineHeight; }
    public String getFormFieldBoxStrokeColor() { return formFieldBoxStrokeColor; }
    public Integer getFormFieldBoxCornerRadius() { return formFieldBoxCornerRadius; }
    public String getItemFontFamily() { return itemFontFamily; }
    public String getItemFontWeight() { return itemFontWeight; }
    public Integer getItemFontStyle() { return itemFontStyle; }
    public String getFormFieldMenuPopupBackground() { return formFieldMenuPopupBackground; }
    public String getHeaderSectionColor() { return headerSectionColor; }
    public String getItemMessageText() { return itemMessageText; }
    public String getItemIconForegroundColor() { return itemIconForegroundColor; }
    public String getItemDividerColor() { return itemDividerColor; }
    public String getItemActionColor() { return itemActionColor; }
    public Integer getTitleDetailTextSize() { return titleDetailTextSize; }
    // Check-deposit branding and the short forms its callers use.
    public String getNavigationBackgroundColor() { return navigationBackgroundColor; }
    public String navigationBackgroundColor() { return navigationBackgroundColor; }
    public String getNavigationTitleColor() { return navigationTitleColor; }
    public String navigationTitleColor() { return navigationTitleColor; }
    public String getNavigationHomeAsUpIndicatorColor() { return navigationHomeAsUpIndicatorColor; }
    public String navigationHomeAsUpIndicatorColor() { return navigationHomeAsUpIndicatorColor; }
    public String getFooterBackgroundColor() { return footerBackgroundColor; }
    public String footerBackgroundColor() { return footerBackgroundColor; }
    public String getPositiveButtonTextColor() { return positiveButtonTextColor; }
    public String positiveButtonTextColor() { return positiveButtonTextColor; }
    public String getPositiveButtonColor() { return positiveButtonColor; }
    public String positiveButtonColor() { return positiveButtonColor; }
    public String getPositiveButtonPressedColor() { return positiveButtonPressedColor; }
    public String positiveButtonPressedColor() { return positiveButtonPressedColor; }
    public String getNegativeButtonTextColor() { return negativeButtonTextColor; }
    public String negativeButtonTextColor() { return negativeButtonTextColor; }
    public String getNegativeButtonPressedColor() { return negativeButtonPressedColor; }
    public String negativeButtonPressedColor() { return negativeButtonPressedColor; }
    public String getFlashEnabledColor() { return flashEnabledColor; }
    public String flashEnabledColor() { return flashEnabledColor; }
    public String getFlashDisabledColor() { return flashDisabledColor; }
    public String flashDisabledColor() { return flashDisabledColor; }
    public String getNegativeButtonColor() { return negativeButtonColor; }
    public String negativeButtonColor() { return negativeButtonColor; }
    public String getListItemHeaderColor() { return listItemHeaderColor; }
    public String listItemHeaderColor() { return listItemHeaderColor; }
    /**
     * headerColor() and primaryButtonColor() are short forms for main-list fields whose getters
     * are far above, like buttonCornerRadius() and buttonSize(); a change to one of these fields'
     * types has to be made in both places.
     */
    public String headerColor() { return headerColor; }
    public String primaryButtonColor() { return primaryButtonColor; }

    public String getIncomingMessageColor() { return incomingMessageColor; }
    public String getOutgoingMessageColor() { return outgoingMessageColor; }
    public String getBubbleTextColor() { return bubbleTextColor; }
    public String getDisabledButtonTextColor() { return disabledButtonTextColor; }
    public String getArrowIconColor() { return arrowIconColor; }
    public String getFocusRingColor() { return focusRingColor; }
    public String getIconAccentColor() { return iconAccentColor; }
    public String getWindowBackgroundColor() { return windowBackgroundColor; }
    public String getLoadingColor() { return loadingColor; }
    public String getPageDescriptionTextColor() { return pageDescriptionTextColor; }
    public String getFailedMessageTextColor() { return failedMessageTextColor; }
    public Integer getWindowCornerRadius() { return windowCornerRadius; }
    public Integer getInputBoxCornerRadius() { return inputBoxCornerRadius; }
    public Integer getBubbleCornerRadius() { return bubbleCornerRadius; }
    public Float getHeadingLineHeight() { return headingLineHeight; }
    public Float getDisabledOpacity() { return disabledOpacity; }
    public String regularStyle() { return regularStyle; }
    public String emphasisStyle() { return emphasisStyle; }
    public String emphasisFamily() { return emphasisFamily; }
    /**
     * emphasisSize() and the three size accessors after it return Integer, which Kotlin sees as
     * the platform type Int!, so assigning the result to a non-null Int compiles but throws
     * NullPointerException at run time when the field is null.
     */
    public Integer emphasisSize() { return emphasisSize; }
    public Integer mediumSize() { return mediumSize; }
    public Integer operationSize() { return operationSize; }
    public Integer xSmallSize() { return xSmallSize; }
    public String buttonStyle() { return buttonStyle; }
    /**
     * buttonSize() is the last method and the short form of the main-list buttonSize field, whose
     * getter getButtonSize sits far above beside getButtonCornerRadius; both return the same
     * Integer, null when unset.
     */
    public Integer buttonSize() { return buttonSize; }
}
