/*
 * A compound view that inflates a two-text layout and shows a title and a subtitle, hiding each
 * one when its text is null or blank, with an optional font resource for each. The constructor
 * inflates the binding first, then reads the styled attributes and routes them through the
 * property setters. Those setters write straight into the binding, so the binding must exist
 * before any of them runs. Dependency lookup prefers the Koin instance of the hosting activity
 * when that activity implements ComponentCallbacks, and otherwise falls back to the default one.
 */
package com.renmenia.commonui.components

import android.content.ComponentCallbacks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.databinding.TwoTextBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.StyleableRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GDProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), KoinComponent {
    /**
     * Resolved lazily through getKoin below, so it is looked up on first access (in init), not at
     * field initialisation.
     */
    private val theme: ThemeModel by inject()
    lateinit var binding: TwoTextBinding

    /**
     * findActivity walks the context to its activity; a non-activity context or one without
     * ComponentCallbacks yields null and the default KoinComponent lookup is used.
     */
    override fun getKoin(): Koin {
        return (findActivity() as? ComponentCallbacks)?.getKoin()
            ?: super.getKoin()
    }

    var message: String? = null
        set(value) {
            field = value
            binding.apply {
                titleText.text = value
                // GONE rather than INVISIBLE, so an empty title takes no space in the layout.
                titleText.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
            }

        }

    var messageDetail: String? = null
        set(value) {
            field = value
            binding.apply {
                subtitleText.text = value
                subtitleText.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
            }
        }

    var messageDetailFontStyle: Int? = null
        set(value) {
            field = value
            // Zero is what getResourceId returns when the attribute is absent, so zero and null
            // both leave the current typeface untouched.
            value?.takeUnless { it == 0 }?.let {
                binding.apply {
                    subtitleText.typeface = ResourcesCompat.getFont(context, it)
                }
            }
        }

    var messageFontStyle: Int? = null
        set(value) {
            field = value
            value?.takeUnless { it == 0 }?.let {
                binding.apply {
                    titleText.typeface = ResourcesCompat.getFont(context, it)
                }
            }
        }

    init {
        // Must run before any setter below, since each one dereferences the lateinit binding and
        // would throw if it were not yet assigned.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            ResourceIdsMain.progressView,
            this,
            true
        )

        val customAttributes = context.obtainStyledAttributes(attrs, StyleableRes.GDProgressView, defStyleAttr, defStyleRes)

        messageFontStyle = customAttributes.getResourceId(StyleableRes.GDProgressView_messageFontStyle, 0)
        messageDetailFontStyle = customAttributes.getResourceId(StyleableRes.GDProgressView_messageDetailFontStyle, 0)

        // The title falls back to a default string and so is visible unless the attribute holds a
        // blank string; the subtitle has no fallback and stays hidden when the attribute is
        // absent.
        message = customAttributes.getString(StyleableRes.GDProgressView_message)
            ?: context.getString(StringRes.progressDefaultMessage)
        messageDetail = customAttributes.getString(StyleableRes.GDProgressView_messageDetail)

        customAttributes.recycle()

        // Reading theme forces the injected ThemeModel to resolve before the binding is refreshed.
        theme.let { binding.refresh() }
        // An empty listener makes the view clickable, so it consumes taps instead of letting them
        // reach views beneath it.
        setOnClickListener { }
    }
}
