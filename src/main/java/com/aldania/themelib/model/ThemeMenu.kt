package com.aldania.themelib.model

import com.aldania.themelib.model.base.MenuTable

/** The theme's account menu: the sections it shows and the look of their rows. */
data class ThemeMenu(
    val menuTable: MenuTable? = null
)
