/*
 * Data-binding adapters that unpack untyped values and forward them to TextStyler views. Any other
 * view is ignored, except by t_color.
 */
@file:JvmName("TextViewBindingsKt")

package com.renmenia.commonui.components.textView

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("t_family")
fun bindFontFamily(view: View, family: Any?) {
    val fontFamily = family as String
    (view as? TextStyler)?.applyStyle(fontFamily, null, null)
}

@BindingAdapter("t_weight")
fun bindFontWeight(view: View, weight: Any?) {
    val fontStyle = weight as String
    (view as? TextStyler)?.applyStyle(null, fontStyle, null)
}

@BindingAdapter("t_color")
fun bindTextColor(view: View, color: Any?) {
    // A hard cast: a view that is not a TextStyler, or a null color, throws.
    val customColor = color as String
    (view as TextStyler).setCustomColor(customColor)
}

@BindingAdapter("t_size")
fun bindTextSize(view: View, size: Any?) {
    // The Int goes into applyStyle's third slot, which GDTextView stores as textColorRes.
    val textSize = size as Int?
    (view as? TextStyler)?.applyStyle(null, null, textSize)
}

@BindingAdapter("t_text")
fun bindText(view: View, text: Any?) {
    (view as? android.widget.TextView)?.text = text as String?
}
