/*
 * Describes a background by an optional numeric width and optional content string, both null
 * unless given.
 */
package com.aldania.themelib.model.base

data class Background(
    val width: Double? = null,
    val content: String? = null
)
