package com.aldania.themelib.model.base

/** A text style reference of a themed element: which colour and which font (names from the theme). */
data class Composite(
    val color: String? = null,
    val font: String? = null
)
