/*
 * Supplies the conversation SDK's color scheme from the app's ThemeModel. The theme is fetched
 * from Koin on the first themed color request and reused afterwards, while white and black come
 * from ColorPalette without touching the theme. Each themed color is the theme's value, or its
 * empty value when the theme leaves it unset, typed as Any to match the interface. Several roles
 * share one theme color: changing primaryColor, for example, also changes outgoing bubbles, the
 * floating shadow and the window shadow.
 */
package com.renmenia.help.conversation

import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.ColorPalette
import com.renmenia.theme.model.ThemeModel
import com.aldania.conversationsdk.theme.iface.IConversationColors
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.mp.KoinPlatformTools

class ConversationColorsProvider : IConversationColors, KoinComponent {

    /**
     * Resolved lazily, so the provider can be created before Koin holds a ThemeModel. The first
     * theme() call does the lookup through getKoin, which throws if KoinHolder.koin is unset at
     * that point.
     */
    val themeLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        get<ThemeModel>()
    }

    fun theme(): ThemeModel {
        return themeLazy.value
    }

    /**
     * Fixed colors, independent of the theme.
     */
    override fun getWhite(): Any {
        return ColorPalette.WHITE
    }

    override fun getBlack(): Any {
        return ColorPalette.BLACK
    }

    override fun getPrimary(): Any {
        return theme().primaryColor.orEmpty()
    }

    override fun getSecondary(): Any {
        return theme().secondaryColor.orEmpty()
    }

    override fun getIncomingMessageBg(): Any {
        return theme().cardBackgroundColor.orEmpty()
    }

    /**
     * Outgoing bubbles use primaryColor, the same value getPrimary returns.
     */
    override fun getOutcomingMessageBg(): Any {
        return theme().primaryColor.orEmpty()
    }

    override fun getBubbleText(): Any {
        return theme().bodyTextColor.orEmpty()
    }

    override fun getBorder(): Any {
        return theme().borderColor.orEmpty()
    }

    override fun getDescriptionText(): Any {
        return theme().textColor.orEmpty()
    }

    override fun getCounterText(): Any {
        return theme().hintTextColor.orEmpty()
    }

    override fun getButtonTextColorEnable(): Any {
        return theme().buttonTextColor.orEmpty()
    }

    override fun getButtonBackgroundColorEnable(): Any {
        return theme().buttonBackgroundColor.orEmpty()
    }

    override fun getButtonTextColorDisable(): Any {
        return theme().disabledTextColor.orEmpty()
    }

    /**
     * Disabled buttons reuse the enabled background; only their text color differs, coming from
     * disabledTextColor.
     */
    override fun getButtonBackgroundColorDisable(): Any {
        return theme().buttonBackgroundColor.orEmpty()
    }

    override fun getSolidButtonTitle(): Any {
        return theme().buttonTextColor.orEmpty()
    }

    override fun getSolidButtonBackground(): Any {
        return theme().buttonBackgroundColor.orEmpty()
    }

    /**
     * iconColor backs the icon button background, the outline button title and the floating icon
     * alike.
     */
    override fun getIconButtonBackground(): Any {
        return theme().iconColor.orEmpty()
    }

    override fun getOutlineButtonTitle(): Any {
        return theme().iconColor.orEmpty()
    }

    override fun getFloatingIcon(): Any {
        return theme().iconColor.orEmpty()
    }

    override fun getArrowIcon(): Any {
        return theme().itemArrowColor.orEmpty()
    }

    override fun getFloatingShadow(): Any {
        return theme().primaryColor.orEmpty()
    }

    override fun getFocusRing(): Any {
        return theme().inputFocusInnerColor.orEmpty()
    }

    override fun getCursorColor(): Any {
        return theme().cursorColor.orEmpty()
    }

    /**
     * The icon background takes cursorColor, so the two always change together.
     */
    override fun getIconBackground(): Any {
        return theme().cursorColor.orEmpty()
    }

    override fun getIconBackgroundAccent(): Any {
        return theme().accentColor.orEmpty()
    }

    override fun getInputFieldText(): Any {
        return theme().textColor.orEmpty()
    }

    override fun getInputFieldNormalBorder(): Any {
        return theme().dividerColor.orEmpty()
    }

    override fun getInputFieldHint(): Any {
        return theme().hintTextColor.orEmpty()
    }

    override fun getDivider(): Any {
        return theme().dividerColor.orEmpty()
    }

    override fun getError(): Any {
        return theme().errorColor.orEmpty()
    }

    override fun getTitleLabelText(): Any {
        return theme().textColor.orEmpty()
    }

    override fun getHeadingLabelText(): Any {
        return theme().headingTextColor.orEmpty()
    }

    override fun getWindowShadow(): Any {
        return theme().primaryColor.orEmpty()
    }

    override fun getWindowBackground(): Any {
        return theme().backgroundColor.orEmpty()
    }

    override fun getLoadingColor(): Any {
        return theme().progressColor.orEmpty()
    }

    override fun getUploadingColor(): Any {
        return theme().bodyTextColor.orEmpty()
    }

    override fun getPickImagePopBg(): Any {
        return theme().borderColor.orEmpty()
    }

    override fun getHoOpPageDescriptionText(): Any {
        return theme().secondaryTextColor.orEmpty()
    }

    override fun getMsgFailedOperationText(): Any {
        return theme().errorTextColor.orEmpty()
    }

    override fun getImageLoadingText(): Any {
        return theme().hintTextColor.orEmpty()
    }

    /**
     * Koin lookups here use the container held in KoinHolder, such as the one
     * GDSdkClient.initialize stores there, rather than a global one. Before it is set, this
     * throws.
     */
    override fun getKoin(): Koin {
        return KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    }
}
