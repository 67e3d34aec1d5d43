package com.aldania.themelib.model.base

/**
 * Both fields default to null, so SearchPlaceholder() with no arguments is valid.
 */
data class SearchPlaceholder(
    val content: String? = null, //placeholder content for the search bar
    val composite: Composite? = null
)
