/*
 * Copies plain text to the system clipboard from a fragment and may confirm it with a themed
 * toast.
 */
package com.renmenia.commonui.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.renmenia.commonui.components.toasts.MessageToast
import com.renmenia.theme.model.ThemeModel

fun Fragment.copyTextToClipboard(textToCopy: String, message: String?,theme: ThemeModel ) {
    val clipboard: ClipboardManager =
        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip: ClipData = ClipData.newPlainText("text", textToCopy)
    clipboard!!.setPrimaryClip(clip)
    // The toast is shown only up to API 32 (S_V2) and only when a message is given; from API 33
    // on, the copy happens with no toast.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 &&  message != null) {
        context?.let {
            MessageToast(it,message,Toast.LENGTH_LONG, theme).show()
        }
    }
}
