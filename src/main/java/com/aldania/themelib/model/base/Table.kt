/*
 * Combines a view with a list of table settings; a null list stays distinct from an empty one.
 */
package com.aldania.themelib.model.base

data class Table(
    val view: View? = null,
    val settings: List<TableSettings>? = null
)
