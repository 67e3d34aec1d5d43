/*
 * Holds optional content text and height for the search clear icon, both defaulting to null.
 */
package com.aldania.themelib.model.base

data class SearchClearIcon(
    val content: String? = null,
    val height: Double? = null
)
