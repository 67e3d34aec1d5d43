/*
 * Wraps a single composite for the search text field, which is null unless supplied.
 */
package com.aldania.themelib.model.base

data class SearchTextField (
    val composite: Composite? = null
)
