package com.aldania.themelib.model.base

/** The header of a themed screen. Absent keys stay null. */
data class Header(
    val view: View? = null,
    val title: Label? = null
)
