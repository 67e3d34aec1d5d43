package com.aldania.themelib.model.base

/** The header of a themed dashboard. Absent keys stay null. */
data class DashBoardHeader(
    val view: View? = null,
    val title: Label? = null
)
