package com.renmenia.core.extentions

import android.content.Context
import android.os.Build

/** The device's name as the verification request sends it: maker and model ("Google Pixel 8"), the model alone when it already starts with the maker. */
fun Context.getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER.orEmpty()
    val model = Build.MODEL.orEmpty()
    val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    return name.trim().replaceFirstChar { it.uppercaseChar() }
}
