/*
 * Describes a button by optional offsets, width, composite, and content, lock and unlock strings,
 * all defaulting to null.
 */
package com.aldania.themelib.model.base

data class Button(
    val top: Double? = null,
    val width: Double? = null,
    val trailing: Double? = null,
    val leading: Double? = null,
    val composite: Composite? = null,
    val content: String? = null,
    val lock: String? = null,
    val unlock: String? = null
)
