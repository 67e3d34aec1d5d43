package com.aldania.themelib.model.base

/** A text of a themed element: its content and style. Absent keys stay null. */
data class Description(
    val content: String? = null,
    val composite: Composite? = null
)
