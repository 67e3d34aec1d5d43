/*
 * Supplies the conversation SDK with typeface and size pairs built from the app theme held in a
 * lazily injected ThemeModel. Each public getter picks a family, a style and a size percent from
 * the theme, and loadFont turns them into a Pair through ThemeUtils.loadTypeface. When there is no
 * context or loading returns null, the pair falls back to the default font, read once at
 * construction, with size 100f. Body styles use textSize and operation styles use bodyTextSize.
 * Heading emphasis styles use the heading family and weight with textSize.
 */
package com.renmenia.help.conversation

import android.content.Context
import android.graphics.Typeface
import android.util.Pair
import androidx.core.content.res.ResourcesCompat
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.FontResources
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import com.aldania.conversationsdk.theme.iface.IConversationFonts
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ThemeFontProvider(private val context: Context?) : IConversationFonts, KoinComponent {
    private val themeModel: Lazy<ThemeModel> = inject()
    /**
     * This is read once in init from FontResources.defaultFont and stays null when no context was
     * given.
     */
    private var defaultTypeface: Typeface? = null
    /**
     * Throws UnsupportedOperationException if the shared holder has no Koin when themeModel is
     * first read.
     */
    override fun getKoin(): Koin = KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    init {
        defaultTypeface = context?.let {
            ResourcesCompat.getFont(it, FontResources.defaultFont)
        }
    }

    /**
     * The fallback applies both for a null context and for a null result from loadTypeface. In
     * that case the theme size is ignored, so a size percent of 120 still yields 100f.
     */
    private fun loadFont(fontFamily: String, fontStyle: String, sizePercent: Int): Pair<Typeface, Float> {
        return context?.let { ThemeUtils.loadTypeface(it, fontFamily, fontStyle, sizePercent)?.let {
            Pair(it.typeface, it.size)
        } } ?: Pair(defaultTypeface, 100f)
    }

    /**
     * When bold is true, the style becomes "bold" in place of the theme style, while the theme
     * family and textSize are kept.
     */
    private fun loadStandardFont(bold: Boolean): Pair<Typeface, Float> {
        val fontStyle = if (bold) "bold" else themeModel.value.fontStyle()
        val fontFamily = themeModel.value.fontFamily()
        val sizePercent = themeModel.value.textSize()
        return loadFont(fontFamily as String, fontStyle as String, sizePercent as Int)
    }

    /**
     * This works like loadStandardFont but is sized by bodyTextSize. Floating text uses its bold
     * variant and operation text its regular one.
     */
    private fun loadOperationFont(bold: Boolean): Pair<Typeface, Float> {
        val fontStyle = if (bold) "bold" else themeModel.value.fontStyle()
        val fontFamily = themeModel.value.fontFamily()
        val sizePercent = themeModel.value.bodyTextSize()
        return loadFont(fontFamily as String, fontStyle as String, sizePercent as Int)
    }

    private fun getThemeModel() : ThemeModel {
        return themeModel.value
    }

    /**
     * Button text is the only style that reads buttonFontStyle and buttonFontSize from the theme.
     */
    override fun getButtonText(): Pair<Typeface, Float> {
        val fontFamily = themeModel.value.fontFamily() as String
        val fontStyle = themeModel.value.buttonFontStyle() as String
        val sizePercent = themeModel.value.buttonFontSize() as Int
        return loadFont(fontFamily, fontStyle, sizePercent)
    }

    override fun getFloatingText(): Pair<Typeface, Float> {
       return loadOperationFont(true)
    }

    override fun getMediumText(): Pair<Typeface, Float> {
       return loadStandardFont(false)
    }

    override fun getMediumTextEmphasis(): Pair<Typeface, Float> {
       return loadStandardFont(true)
    }

    override fun getMediumTitleEmphasis(): Pair<Typeface, Float> {
        val fontStyle = getThemeModel().headingFontWeight()
        val fontFamily = getThemeModel().headingFontFamily()
        val sizePercent = getThemeModel().textSize()
        return loadFont(fontFamily as String, fontStyle as String, sizePercent as Int)
    }

    override fun getOperationText(): Pair<Typeface, Float> {
        return loadOperationFont(false)
    }

    override fun getRegularText(): Pair<Typeface, Float> {
        return loadStandardFont(false)
    }

    override fun getRegularTextEmphasis(): Pair<Typeface, Float> {
        val fontStyle = getThemeModel().headingFontWeight()
        val fontFamily = getThemeModel().headingFontFamily()
        val sizePercent = getThemeModel().textSize()
        return loadFont(fontFamily as String, fontStyle as String, sizePercent as Int)
    }

    override fun getSubTitle(): Pair<Typeface, Float> {
        return loadStandardFont(false)
    }

    override fun getSubTitleEmphasis(): Pair<Typeface, Float> {
        val fontStyle = getThemeModel().headingFontWeight()
        val fontFamily = getThemeModel().headingFontFamily()
        val sizePercent = getThemeModel().textSize()
        return loadFont(fontFamily as String, fontStyle as String, sizePercent as Int)
    }

    /**
     * Extra-small text keeps the theme body family and style but takes its size from
     * captionFontSize.
     */
    override fun getXSmallText(): Pair<Typeface, Float> {
        val fontStyle = getThemeModel().fontStyle()
        val fontFamily = getThemeModel().fontFamily()
        val sizePercent = getThemeModel().captionFontSize()
        return loadFont(fontFamily as String, fontStyle as String, sizePercent as Int)
    }
}
