package com.renmenia.theme

import android.widget.TextView

/**
 * The theme's font for this text: family, size in px and weight, as [ThemeBindingAdapters.bindFont]
 * applies them. Nothing changes while any of the three is missing.
 */
fun TextView.bindFont(family: String?, size: Any?, weight: String?) {
    if (family == null || size == null || weight == null) return
    ThemeBindingAdapters.bindFont(this, family, weight, (size as? Number)?.toInt() ?: return)
}
