/*
 * Pairs an optional view with an optional title for bill pay display, both defaulting to null.
 */
package com.aldania.themelib.model.base

data class BillPayInfo(
    val view: View? = null,
    val title: Description? = null
)
