/*
 * Holds optional label content, a Composite, and bottom, leading, trailing and top values, each
 * defaulting to null.
 */
package com.aldania.themelib.model.base

data class Label(
    val composite: Composite? = null,
    val bottom: Double? = null,
    val content: String? = null,
    val leading: Double? = null,
    val trailing: Double? = null,
    val top: Double? = null
)
