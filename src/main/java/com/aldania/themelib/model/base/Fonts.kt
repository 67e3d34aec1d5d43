package com.aldania.themelib.model.base

/** The theme's named text styles, as the theme file's "fonts" section lists them. */
data class Fonts(
    val largeTitle: GlobalFont? = null,
    val largeNumeral: GlobalFont? = null,
    val mediumTitleEmphasis: GlobalFont? = null,
    val smallTitle: GlobalFont? = null,
    val mediumText15: GlobalFont? = null,
    val mediumText15Emphasis: GlobalFont? = null,
    val mediumText: GlobalFont? = null,
    val mediumTextEmphasis: GlobalFont? = null,
    val regularText: GlobalFont? = null,
    val regularTextEmphasis: GlobalFont? = null,
    val smallText: GlobalFont? = null,
    val smallTextEmphasis: GlobalFont? = null,
    val xSmallText: GlobalFont? = null,
    val xSmallTextEmphasis: GlobalFont? = null,
    val xxSmallText: GlobalFont? = null
)
