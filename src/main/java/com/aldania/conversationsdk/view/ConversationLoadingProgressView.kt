/*
 * Builds a themed loading indicator. It inflates a data-bound layout into itself and reads sizes,
 * an interval and a background flag from the ConversationLoadingView styleable. It then either
 * paints a tinted bubble background or stays transparent, and passes the sizes, interval and a
 * theme color to the inner loadingView. All setup happens once, in init.
 */
package com.aldania.conversationsdk.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.BaseLoadingBinding
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.theme.iface.ITheme

internal class ConversationLoadingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    lateinit var binding: BaseLoadingBinding

    /**
     * This is declared before init, so it is already set when init calls updateBackground, because
     * property initializers and init blocks run in source order. It is null when the provider has
     * no theme, which triggers the fallbacks in updateBackground.
     */
    val theme: ITheme?
            = ConversationSDKProviderDelegate.provideTheme().value as ITheme?

    init {
        // The layout is attached to this view (attachToRoot true), so binding.loadingView exists
        // before configure is called below.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_conversation_view_loading_progress, this, true
        )
        val attributesArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.ConversationLoadingView)
        // Defaults apply when the XML omits an attribute: max 28, min 22, radius 22, interval 80
        // and background off.
        val maxRadius = attributesArray.getInt(
            R.styleable.ConversationLoadingView_loadingViewMaxRadius, 28
        )
        val minRadius = attributesArray.getInt(
            R.styleable.ConversationLoadingView_loadingViewMinRadius, 22
        )
        val radius = attributesArray.getInt(R.styleable.ConversationLoadingView_loadingViewRadius, 22)
        val backgroundEnable = attributesArray.getBoolean(
            R.styleable.ConversationLoadingView_loadingBackgroundEnable, false
        )
        val interval = attributesArray.getInt(
            R.styleable.ConversationLoadingView_loadingViewInternal, 80
        )
        updateBackground(backgroundEnable)
        // With the bubble background enabled the indicator uses backgroundAlt, otherwise
        // errorText; with no theme it gets null.
        val theme = ConversationSDKProviderDelegate.provideTheme().value as ITheme?
        binding.loadingView.configure(
            maxRadius, minRadius,
            if (backgroundEnable) theme?.colors?.backgroundAlt else theme?.colors?.errorText,
            radius,
            interval
        )
        // The array is recycled only after every attribute is read, since the TypedArray must not
        // be used after this.
        attributesArray.recycle()
    }

    private fun updateBackground(backgroundEnable: Boolean) {
        if (backgroundEnable) {
            setBackgroundResource(R.drawable.conversation_ic_outcoming_bubble)
            // mutate() gives this view its own drawable state, so changing the corner radius does
            // not alter the same resource shown elsewhere. The resource must be a layer-list
            // holding a GradientDrawable with id conversation_outcoming_shape, or the casts throw.
            val bubbleShape =
                (background.mutate() as LayerDrawable).findDrawableByLayerId(R.id.conversation_outcoming_shape)
            // Falls back to a 16px corner radius when no theme value is available
            (bubbleShape as GradientDrawable).cornerRadius =
                theme?.getPixelCount(theme.dimens.bubbleSize, context) ?: 16f
            // The whole bubble is tinted with the theme's pendingText color; with no theme the
            // tint color is 0.
            backgroundTintList = ColorStateList.valueOf(theme?.getColor(theme.colors.pendingText) ?: 0)
        } else {
            setBackgroundColor(
                ContextCompat.getColor(
                    context, android.R.color.transparent
                )
            )
        }
    }
}
