package com.aldania.themelib.model.base

/** The footer of a themed screen. Absent keys stay null. */
data class Footer(
    val view: View? = null,
    val label: Label? = null
)
