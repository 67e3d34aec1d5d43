/*
 * Describes a shadow by radius, color string, opacity and height, each of which can be null.
 */
package com.aldania.themelib.model.base

data class Shadow(
    val radius: Double? = null,
    val color: String? = null,
    val opacity: Double? = null,
    val height: Double? = null
)
