package com.aldania.core.features.p2p

import android.view.View
import util.KeyboardHelper

/** Tells a page when the soft keyboard shows or hides over its view. */
class KeyboardVisibilityObserver private constructor() {
    fun observe(view: View, onChange: (Boolean) -> Unit) =
        KeyboardHelper.observeKeyboard(view, false, false, onChange)

    companion object {
        val instance = KeyboardVisibilityObserver()
    }
}
