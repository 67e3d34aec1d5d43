/*
 * Groups a view with header and row title descriptions; each can be null and defaults to null.
 */
package com.aldania.themelib.model.base

data class SearchTable(
    val view: View? = null,
    val headerTitle: Description? = null,
    val rowTitle: Description? = null
)
