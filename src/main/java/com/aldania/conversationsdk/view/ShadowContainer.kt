package com.aldania.conversationsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate

/**
 * The chat window's frame; it casts a shadow when the host asks for one.
 */
class ShadowContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        if (ConversationSDKProviderDelegate.isShadowShown()) {
            elevation = 8 * resources.displayMetrics.density
        }
    }

    /** A sheet (dialog) shown over the chat window's content. */
    fun addDialogView(view: android.view.View) = addView(view)

    fun removeDialogView(view: android.view.View) = removeView(view)
}
