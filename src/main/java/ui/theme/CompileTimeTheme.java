/*
 * Builds a chat theme from the values built into default-constructed ColorTheme, FontTheme and
 * SizeTheme objects. It copies each of them into the colors, fonts and dimens groups inherited
 * from ChatTheme. The constructor first requires the SDK's application context to be set, then
 * applies colors, fonts and dimens in turn. The apply methods are public, so a caller can run one
 * again later with another source object to overwrite the values set at construction.
 */
package ui.theme;

import app.theme.ColorTheme;
import app.theme.FontTheme;
import app.theme.SizeTheme;

import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;

import conversation.LogMessageBuilder;

import app.text.ChatTheme;

public class CompileTimeTheme extends ChatTheme {
	/**
	 * Java runs field initializers after super() and before the constructor body, so these three
	 * sources exist by the time the apply calls use them.
	 */
	public ColorTheme colors2 = new ColorTheme();
	public FontTheme fonts2 = new FontTheme();
	public SizeTheme dimens2 = new SizeTheme();

	@Override
	public String getLogTag() {
		return "ConverationCompileTimeTheme";
	}

	public CompileTimeTheme() {
		super();
		// Fails fast with a NullPointerException whose message carries this theme's log tag,
		// before any values are copied.
		if(ConversationSDKProviderDelegate.getAppContext() == null) {
			throw new NullPointerException(
					LogMessageBuilder
							.start("'Pamameter of 'application' cannot be null,please set context of application by call ChatSDKProviderDelegate.setTopFragmentActivity(...) first before create this one[")
							.append(getLogTag()).append("]")
							.toString());
		}
	applyColors(colors2);
	applyFonts(fonts2);
	applyDimens(dimens2);
	}

	/**
	 * Copies 41 palette entries one by one. Source getter names often do not match the target
	 * slot, so this pairing is the only record of which palette entry feeds which slot.
	 */
	public final void applyColors(ColorTheme colorTheme) {

		this.colors.setPrimary(colorTheme.getPrimaryBlue());
		this.colors.setError(colorTheme.getErrorRed());
		this.colors.setFloatingShadow(colorTheme.getScrimColor());
		this.colors.setWindowShadow(colorTheme.getOverlayColor());
		this.colors.setIncomingMessageBg(colorTheme.getSurfaceGray());
		this.colors.setBorder(colorTheme.getLightGray());
		this.colors.setPickImagePopBg(colorTheme.getDividerColor());
		this.colors.setDivider(colorTheme.getHintGray());
		this.colors.setHoOpPageDescriptionText(colorTheme.getBodyGray());
		this.colors.setImageLoadingText(colorTheme.getCaptionGray());
		this.colors.setInputFieldHint(colorTheme.getMutedGray());
		this.colors.setCounterText(colorTheme.getSubtitleGray());
		this.colors.setInputFieldText(colorTheme.getDarkText());
		this.colors.setDescriptionText(colorTheme.getHeadingColor());
		this.colors.setWhite(colorTheme.getPureWhite());
		this.colors.setBlack(colorTheme.getBlack());
		this.colors.setSecondary(colorTheme.getInfoBlue());
		this.colors.setFocusRing(colorTheme.getSelectedTint());
		this.colors.setIconBackgroundAccent(colorTheme.getPaleBlue());
		this.colors.setCursorColor(colorTheme.getLinkBlue());
		this.colors.setOutlineButtonTitle(colorTheme.getBlueAccent());
		this.colors.setSolidButtonTitle(colorTheme.getWhite());
		this.colors.setBubbleText(colorTheme.getBackgroundWhite());
		this.colors.setMsgFailedOperationText(colorTheme.getIconTint());
		this.colors.setHeadingLabelText(colorTheme.getBlackText());
		this.colors.setTitleLabelText(colorTheme.getShadowColor());
		this.colors.setArrowIcon(colorTheme.getGrayColor());
		this.colors.setSolidButtonBackground(colorTheme.getSelectionColor());
		this.colors.setButtonTextColorEnable(colorTheme.getOnSurface());
		this.colors.setButtonTextColorDisable(colorTheme.getOnPrimary());
		this.colors.setButtonBackgroundColorEnable(colorTheme.getRippleColor());
		this.colors.setButtonBackgroundColorDisable(colorTheme.getAccentBlue());
		this.colors.setInputFieldNormalBorder(colorTheme.getDividerTint());
		this.colors.setWindowBackground(colorTheme.getSnowWhite());
		this.colors.setIconBackground(colorTheme.getHighlightColor());
		this.colors.setIconButtonBackground(colorTheme.getTintColor());
		this.colors.setFloatingIcon(colorTheme.getLinkColor());
		this.colors.setOutcomingMessageBg(colorTheme.getButtonColor());
		this.colors.setLoadingColor(colorTheme.getBrandColor());
		this.colors.setUploadingColor(colorTheme.getWhiteText());
		this.colors.setDialogBackground(colorTheme.getLightText());
	}

	/**
	 * Reads public SizeTheme fields directly rather than through getters. Each field is assigned
	 * to one dimension slot by the pairing written here.
	 */
	public final void applyDimens(SizeTheme sizeTheme) {
		this.dimens.setButtonRadius(sizeTheme.lineSpacing);
		this.dimens.setButtonHeight(sizeTheme.iconSize);
		this.dimens.setDisableOpacity(sizeTheme.alpha);
		this.dimens.setWindowCornersRadius(sizeTheme.padding);
		this.dimens.setBubbleCornerRadius(sizeTheme.margin);
		this.dimens.setInputBoxInnerRadius(sizeTheme.spacingMedium);
		this.dimens.setInputBoxOuterRadius(sizeTheme.spacingDefault);
		this.dimens.setInputFieldInnerRadius(sizeTheme.textDefault);
		this.dimens.setInputFieldOuterRadius(sizeTheme.size19);
		this.dimens.setLineHeight(sizeTheme.border);
		this.dimens.setHeadingLineHeight(sizeTheme.borderWidth);
	}

	/**
	 * Fills all twelve font slots from fixed FontTheme entries. Several getters differ only by
	 * size or by an Alt suffix, so check the exact getter when changing a slot.
	 */
	public final void applyFonts(FontTheme fontTheme) {
		this.fonts.setSubTitle(fontTheme.getSubtitleAltFont());
		this.fonts.setSubTitleEmphasis(fontTheme.getSemibold17Font());
		this.fonts.setMediumTitleEmphasis(fontTheme.getSemibold20Font());
		this.fonts.setRegularText(fontTheme.getBodyAltFont());
		this.fonts.setRegularTextEmphasis(fontTheme.getSemibold15Font());
		this.fonts.setMediumText(fontTheme.getRegular13Font());
		this.fonts.setMediumTextEmphasis(fontTheme.getSemibold13AltFont());
		this.fonts.setXSmallText(fontTheme.getRegular11AltFont());
		this.fonts.setButtonText(fontTheme.getRegular17Font());
		this.fonts.setOperationText(fontTheme.getRegular11Font());
		this.fonts.setFloatingText(fontTheme.getSemibold13Font());
		this.fonts.setAlertButtonText(fontTheme.getRegular15Font());
	}
}
