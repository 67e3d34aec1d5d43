/*
 * Shows a custom toast built from the image_text layout, with the given theme bound and the
 * constructor's message as its text. It sits bottom-centered, 60 px up from the bottom, and
 * showMessage can replace the text afterwards.
 */
package com.renmenia.commonui.components.toasts

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.databinding.ImageTextBinding
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

class MessageToast(
    context: Context,
    message: String,
    duration: Int,
    theme: ThemeModel,
) : Toast(context) {
    val binding =
        DataBindingUtil.inflate<ImageTextBinding>(
            LayoutInflater.from(context),
            ResourceIdsMain.image_text,
            null,
            false
        )

    init {
        setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 60)
        binding.theme = theme
        setDuration(duration)
        view = binding.root
        showMessage(message)
    }


    /**
     * A null message keeps the current text.
     */
    fun showMessage(message: String?) {
        message?.let {
            binding.textView.text = message
        }
    }
}
