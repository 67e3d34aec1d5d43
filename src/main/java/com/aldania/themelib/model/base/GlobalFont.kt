package com.aldania.themelib.model.base

/**
 * One named font of the theme file: family ("averta", "poppins"), weight ("normal", "bold",
 * "italic", "bold-italic") and size in dp. Absent keys stay null.
 */
data class GlobalFont(
    val family: String? = null,
    val weight: String? = null,
    val size: Int? = null
)
