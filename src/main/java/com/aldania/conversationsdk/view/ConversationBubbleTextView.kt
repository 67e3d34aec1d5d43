/*
 * Styles a text view as a chat bubble once, at inflation. chatBubbleType picks incoming or
 * outgoing, defaulting to outgoing, and sets the text color, bubble drawable, corner radius and
 * tint from the theme read from the SDK's theme LiveData. The bubble drawable is mutated before
 * its shape layer is edited, so other views using it keep their look. The font and line spacing
 * are applied after the style, for both types.
 */
package com.aldania.conversationsdk.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.theme.iface.ITheme

class ConversationBubbleTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    companion object {
        const val TYPE_INCOMING = 0
        const val TYPE_OUTCOMING = 1
    }

    val theme: ITheme?

    init {
        theme = ConversationSDKProviderDelegate.getThemeLiveData().value

        val array =
            context.obtainStyledAttributes(attrs, R.styleable.ConversationBubbleTextViewStyle)
        when (array.getInt(
            R.styleable.ConversationBubbleTextViewStyle_chatBubbleType,
            TYPE_OUTCOMING
        )) {
            TYPE_INCOMING -> applyIncomingStyle()
            TYPE_OUTCOMING -> applyOutcomingStyle()
        }
        // Skipped entirely when there is no theme or no message font, which leaves the inflated
        // typeface and size; the TextView setter takes the size as sp.
        theme?.getFont(theme.fonts.messageFont)?.let {
            typeface = it.typeface
            textSize = it.size.toFloat()
        }
        // lineWidth is extra spacing added in pixels with a multiplier of 1, so the default of 1.0
        // adds one pixel between lines.
        setLineSpacing((theme?.dimens?.lineWidth ?: 1.0).toFloat(), 1f)
        array.recycle()
    }

    private fun applyIncomingStyle() {
        setTextColor(theme?.getColor(theme.colors.incomingText) ?: 0)
        setBackgroundResource(R.drawable.conversation_ic_incoming_bubble)

        // The casts throw if the drawable is not a layer list holding a GradientDrawable under
        // this layer id.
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
        setTextColor(theme?.getColor(theme.colors.outcomingText) ?: 0)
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
