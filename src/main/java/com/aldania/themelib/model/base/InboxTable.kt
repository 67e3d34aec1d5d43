package com.aldania.themelib.model.base

/** A section of the themed menu. Absent keys stay null. */
data class InboxTable(
    val view: View? = null,
    val title: Description? = null
)
