package com.aldania.themelib.model.base

/** The theme's named colours ("#RRGGBB" strings), as the theme file's "colors" section lists them. */
data class Colors(
    val primary: String? = null,
    val secondary: String? = null,
    val tertiary: String? = null,
    val black: String? = null,
    val white: String? = null,
    val transparent: String? = null,
    val error: String? = null,
    val success: String? = null,
    val warning: String? = null,
    val linkText: String? = null,
    val contentBackground: String? = null,
    val lightGray: String? = null,
    val mediumGray: String? = null,
    val grey3: String? = null,
    val grey4: String? = null,
    val grey5: String? = null,
    val grey6: String? = null,
    val grey7: String? = null,
    val grey8: String? = null,
    val grey10: String? = null,
    val adaptive: String? = null,
    val adaptive2: String? = null,
    val adaptive5: String? = null
)
