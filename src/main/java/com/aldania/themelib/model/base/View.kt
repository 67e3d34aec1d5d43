package com.aldania.themelib.model.base

/** The background of a themed screen or element. Absent keys stay null. */
data class View(
    val background: Background? = null,
    val shadow: Shadow? = null
)
