/*
 * Supplies the conversation SDK's corner radii, line heights and disabled opacity from the app's
 * ThemeModel, fetched lazily from Koin on first use. Unset theme values become 0.0, and the button
 * height is fixed at 44.0.
 */
package com.renmenia.help.conversation

import com.renmenia.core.di.KoinHolder
import com.renmenia.theme.model.ThemeModel
import com.aldania.conversationsdk.theme.iface.IConversationDimens
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.mp.KoinPlatformTools

class ConversationDimensProvider : IConversationDimens, KoinComponent {

    /**
     * The lookup runs on the first dimension request through getKoin, so it fails if
     * KoinHolder.koin is still unset then.
     */
    val themeLazy = lazy(KoinPlatformTools.defaultLazyMode()) {
        get<ThemeModel>()
    }

    fun theme(): ThemeModel {
        return themeLazy.value
    }

    override fun getWindowCornersRadius(): Double {
        return theme().cornerRadiusLarge?.toDouble() ?: 0.0
    }

    override fun getInputBoxOuterRadius(): Double {
        return theme().formFieldBoxCornerRadius?.toDouble() ?: 0.0
    }

    /**
     * Inner and outer input box radii share formFieldBoxCornerRadius.
     */
    override fun getInputBoxInnerRadius(): Double {
        return theme().formFieldBoxCornerRadius?.toDouble() ?: 0.0
    }

    override fun getBubbleCornerRadius(): Double {
        return theme().cornerRadiusLarge?.toDouble() ?: 0.0
    }

    /**
     * Input field radii reuse the bubbles' radius (cornerRadiusLarge), so changing it also reshapes the bubbles.
     */
    override fun getInputFieldOuterRadius(): Double {
        return theme().cornerRadiusLarge?.toDouble() ?: 0.0
    }

    override fun getInputFieldInnerRadius(): Double {
        return theme().cornerRadiusLarge?.toDouble() ?: 0.0
    }

    override fun getButtonRadius(): Double {
        return theme().buttonCornerRadius?.toDouble() ?: 0.0
    }

    override fun getButtonHeight(): Double {
        return 44.0
    }

    /**
     * Heading line height is read from bodyLineHeight, the same source as body text, not from a
     * heading-specific value.
     */
    override fun getHeadingLineHeight(): Double {
        return theme().bodyLineHeight?.toDouble() ?: 0.0
    }

    override fun getLineHeight(): Double {
        return theme().lineHeight?.toDouble() ?: 0.0
    }

    /**
     * A theme without disabledAlpha yields 0.0.
     */
    override fun getDisableOpacity(): Double {
        return theme().disabledAlpha()?.toDouble() ?: 0.0
    }

    override fun getKoin(): Koin {
        return KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
    }
}
