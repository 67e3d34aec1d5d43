package com.aldania.themelib.model.base

/** An image of a themed element: its asset name and tint colour. Absent keys stay null. */
data class Image(
    val name: String? = null,
    val tint: String? = null
)
