package com.aldania.baseuilib.extension

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A tooltip: [contentView] in a popup that closes when touched outside. */
class GDToolTip(contentView: View) :
    PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
