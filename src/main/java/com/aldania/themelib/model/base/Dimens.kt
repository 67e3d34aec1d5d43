package com.aldania.themelib.model.base

/** The theme's spacing values in dp, as the theme file's "dimens" section lists them. */
data class Dimens(
    val smallerMargin: Double? = null,
    val mediumMargin: Double? = null,
    val bigMargin: Double? = null,
    val largeMargin: Double? = null,
    val doubleExtraLargeMargin: Double? = null
)
