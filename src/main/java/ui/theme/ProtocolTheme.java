/*
 * Builds a chat theme from a caller-supplied IConversationTheme provider. It asks the provider for
 * colors, fonts and dimens, each time passing the SDK's application context. The type parameters
 * bind the provider's color, font and dimension types to this theme, so each apply method receives
 * concrete getters. The constructor requires the application context before calling the provider.
 * It then applies colors, fonts and dimens in that order.
 */
package ui.theme;

import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;
import com.aldania.conversationsdk.theme.iface.IConversationColors;
import com.aldania.conversationsdk.theme.iface.IConversationDimens;
import com.aldania.conversationsdk.theme.iface.IConversationFonts;
import com.aldania.conversationsdk.theme.iface.IConversationTheme;

import conversation.LogMessageBuilder;

import app.text.ChatTheme;

public class ProtocolTheme<COLORS extends IConversationColors,FONTS extends IConversationFonts ,DIMENS extends IConversationDimens >  extends ChatTheme {


	@Override
	public String getLogTag() {
		return "ConversationProtocolTheme";
	}

	/**
	 * The provider is used only during construction, and the theme keeps no reference to it.
	 */
	public ProtocolTheme(IConversationTheme<COLORS,FONTS,DIMENS> themeProvider) {
		super();
		// Checked before the provider is called, because every apply method passes getAppContext()
		// to the provider.
		if (ConversationSDKProviderDelegate.getAppContext() == null) {
			throw new NullPointerException(
					LogMessageBuilder
							.start("'Pamameter of 'application' cannot be null,please set context of application by call ChatSDKProviderDelegate.setTopFragmentActivity(...) first before create this one[")
							.append(getLogTag()).append("]")
							.toString());
		}

		applyColors(themeProvider);
		applyFonts(themeProvider);
		applyDimens(themeProvider);

	}



	/**
	 * The provider must return a non-null colors object, because each getter is called on it
	 * without a check. Each slot is copied from the getter with the same name.
	 */
	public final void applyColors(IConversationTheme<COLORS,FONTS,DIMENS> provider) {
		COLORS p = provider.getConversationColors(ConversationSDKProviderDelegate.getAppContext());

		this.colors.setPrimary(p.getPrimary());
		this.colors.setError(p.getError());
		this.colors.setFloatingShadow(p.getFloatingShadow());
		this.colors.setWindowShadow(p.getWindowShadow());
		this.colors.setIncomingMessageBg(p.getIncomingMessageBg());
		this.colors.setBorder(p.getBorder());
		this.colors.setPickImagePopBg(p.getPickImagePopBg());
		this.colors.setDivider(p.getDivider());
		this.colors.setHoOpPageDescriptionText(p.getHoOpPageDescriptionText());
		this.colors.setImageLoadingText(p.getImageLoadingText());
		this.colors.setInputFieldHint(p.getInputFieldHint());
		this.colors.setCounterText(p.getCounterText());
		this.colors.setInputFieldText(p.getInputFieldText());
		this.colors.setDescriptionText(p.getDescriptionText());
		this.colors.setWhite(p.getWhite());
		this.colors.setBlack(p.getBlack());
		this.colors.setSecondary(p.getSecondary());
		this.colors.setFocusRing(p.getFocusRing());
		this.colors.setIconBackgroundAccent(p.getIconBackgroundAccent());
		this.colors.setCursorColor(p.getCursorColor());
		this.colors.setOutlineButtonTitle(p.getOutlineButtonTitle());
		this.colors.setSolidButtonTitle(p.getSolidButtonTitle());
		this.colors.setBubbleText(p.getBubbleText());
		this.colors.setMsgFailedOperationText(p.getMsgFailedOperationText());
		this.colors.setHeadingLabelText(p.getHeadingLabelText());
		this.colors.setTitleLabelText(p.getTitleLabelText());
		this.colors.setArrowIcon(p.getArrowIcon());
		this.colors.setSolidButtonBackground(p.getSolidButtonBackground());
		this.colors.setButtonTextColorEnable(p.getButtonTextColorEnable());
		this.colors.setButtonTextColorDisable(p.getButtonTextColorDisable());
		this.colors.setButtonBackgroundColorEnable(p.getButtonBackgroundColorEnable());
		this.colors.setButtonBackgroundColorDisable(p.getButtonBackgroundColorDisable());
		this.colors.setInputFieldNormalBorder(p.getInputFieldNormalBorder());
		this.colors.setWindowBackground(p.getWindowBackground());
		this.colors.setIconBackground(p.getIconBackground());
		this.colors.setIconButtonBackground(p.getIconButtonBackground());
		this.colors.setFloatingIcon(p.getFloatingIcon());
		this.colors.setOutcomingMessageBg(p.getOutcomingMessageBg());
		this.colors.setLoadingColor(p.getLoadingColor());
		this.colors.setUploadingColor(p.getUploadingColor());
		this.colors.setDialogBackground(p.getDialogBackground());
	}

	public final void applyDimens(IConversationTheme<COLORS,FONTS,DIMENS> provider){

		// Dimensions are optional. A null result leaves every dimension as the superclass set it,
		// while a non-null result overwrites all eleven.
		DIMENS dimens = provider.getConversationDimens(ConversationSDKProviderDelegate.getAppContext());
		if (dimens != null) {
			this.dimens.setButtonRadius(dimens.getButtonRadius());
			this.dimens.setButtonHeight(dimens.getButtonHeight());
			this.dimens.setDisableOpacity(dimens.getDisableOpacity());
			this.dimens.setWindowCornersRadius(dimens.getWindowCornersRadius());
			this.dimens.setBubbleCornerRadius(dimens.getBubbleCornerRadius());
			this.dimens.setInputBoxInnerRadius(dimens.getInputBoxInnerRadius());
			this.dimens.setInputBoxOuterRadius(dimens.getInputBoxOuterRadius());
			this.dimens.setInputFieldInnerRadius(dimens.getInputFieldInnerRadius());
			this.dimens.setInputFieldOuterRadius(dimens.getInputFieldOuterRadius());
			this.dimens.setLineHeight(dimens.getLineHeight());
			this.dimens.setHeadingLineHeight(dimens.getHeadingLineHeight());
		}
	}

	public final void applyFonts(IConversationTheme<COLORS,FONTS,DIMENS> provider){
		// Each font getter returns a pair whose first and second values go to the setter as two
		// arguments. Each getter is called twice per slot, so providers should return the same
		// pair on repeated calls.
		FONTS p = provider.getConversationFonts(ConversationSDKProviderDelegate.getAppContext());

		this.fonts.setSubTitle(p.getSubTitle().first,p.getSubTitle().second);
		this.fonts.setSubTitleEmphasis(p.getSubTitleEmphasis().first,p.getSubTitleEmphasis().second);
		this.fonts.setMediumTitleEmphasis(p.getMediumTitleEmphasis().first,p.getMediumTitleEmphasis().second);
		this.fonts.setRegularText(p.getRegularText().first,p.getRegularText().second);
		this.fonts.setRegularTextEmphasis(p.getRegularTextEmphasis().first,p.getRegularTextEmphasis().second);
		this.fonts.setMediumText(p.getMediumText().first,p.getMediumText().second);
		this.fonts.setMediumTextEmphasis(p.getMediumTextEmphasis().first,p.getMediumTextEmphasis().second);
		this.fonts.setXSmallText(p.getXSmallText().first,p.getXSmallText().second);
		this.fonts.setButtonText(p.getButtonText().first,p.getButtonText().second);
		this.fonts.setOperationText(p.getOperationText().first,p.getOperationText().second);
		this.fonts.setFloatingText(p.getFloatingText().first,p.getFloatingText().second);
		this.fonts.setAlertButtonText(p.getFloatingText().first,p.getFloatingText().second);

	}
}
