package com.aldania.themelib.model.base

/** One row setting of a themed table. Absent keys stay null. */
data class TableSettings(
    val view: View? = null,
    val title: Description? = null
)
