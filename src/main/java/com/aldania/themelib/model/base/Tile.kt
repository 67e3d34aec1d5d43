package com.aldania.themelib.model.base

/** A tile of a themed screen. Absent keys stay null. */
data class Tile(
    val view: View? = null,
    val title: Label? = null
)
