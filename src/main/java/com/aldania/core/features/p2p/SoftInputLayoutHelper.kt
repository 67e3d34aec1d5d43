package com.aldania.core.features.p2p

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Tells a page when the soft keyboard shows or hides, by how much of its window the keyboard covers. */
class SoftInputLayoutHelper private constructor() {
    lateinit var rootView: View
    lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    fun register(view: View, onChange: (Boolean) -> Unit) {
        rootView = view
        var shown = false
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            view.getWindowVisibleDisplayFrame(frame)
            val height = view.rootView.height
            val visible = height - frame.bottom > height * 0.15
            if (visible != shown) {
                shown = visible
                onChange(visible)
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        val instance = SoftInputLayoutHelper()
    }
}
