/*
 * Styles an image view as a chat bubble once, at inflation, from the chatBubbleType attribute,
 * using the outgoing style when the attribute is absent. The theme is read from the SDK's theme
 * LiveData only at construction, so later theme changes do not restyle an existing view. Each
 * style sets a bubble drawable, mutates it so edits do not reach other views sharing it, and then
 * sets the shape layer's corner radius and the background tint from the theme.
 */
package com.aldania.conversationsdk.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.theme.iface.ITheme

class ConversationBubbleImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {
    companion object {
        const val TYPE_INCOMING = 0
        const val TYPE_OUTCOMING = 1
    }

    /**
     * Null when the LiveData holds no value yet; each style then falls back to a 16-pixel corner
     * radius and a tint color of 0.
     */
    val theme: ITheme?

    init {
        theme = ConversationSDKProviderDelegate.getThemeLiveData().value

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ConversationBubbleTextViewStyle)
        // Values other than 0 and 1 match neither branch, leaving the view's inflated background
        // untouched.
        when (array.getInt(
            R.styleable.ConversationBubbleTextViewStyle_chatBubbleType,
            TYPE_OUTCOMING
        )) {
            TYPE_INCOMING -> applyIncomingStyle()
            TYPE_OUTCOMING -> applyOutcomingStyle()
        }
        array.recycle()
    }

    private fun applyIncomingStyle() {
        setBackgroundResource(R.drawable.conversation_ic_incoming_bubble)
        // The cast throws if the bubble drawable is not a layer list; the next cast throws if its
        // shape layer is not a GradientDrawable.
        val backgroundDrawable: LayerDrawable = background.mutate() as LayerDrawable
        val shape = backgroundDrawable.findDrawableByLayerId(
            R.id.conversation_incoming_shape
        ) as GradientDrawable
        shape.cornerRadius = theme?.getPixelCount(
            theme.dimens.bubbleSize,
            context
        ) ?: 16f
        backgroundTintList =
            ColorStateList.valueOf(theme?.getColor(theme.colors.incomingBubble) ?: 0)
    }

    private fun applyOutcomingStyle() {
        setBackgroundResource(R.drawable.conversation_ic_outcoming_bubble)
        val backgroundDrawable: LayerDrawable = background.mutate() as LayerDrawable
        val shape = backgroundDrawable.findDrawableByLayerId(
            R.id.conversation_outcoming_shape
        ) as GradientDrawable
        shape.cornerRadius = theme?.getPixelCount(
            theme.dimens.bubbleSize,
            context
        ) ?: 16f
        backgroundTintList =
            ColorStateList.valueOf(theme?.getColor(theme.colors.outcomingBubble) ?: 0)
    }
}
