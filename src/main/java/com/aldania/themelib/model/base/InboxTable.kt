package com.aldania.themelib.model.base

/** A section of the themed menu. Absent keys stay null. */
data class InboxTable(
    val view: View? = null,
    val title: Description? = null,
    val items: InboxTableItems? = null
)

/** The inbox section's rows. */
data class InboxTableItems(
    val inbox: MenuItem? = null
)
