/*
 * Describes one menu entry as a View, left and right Images, and title and description text, all
 * nullable.
 */
package com.aldania.themelib.model.base

data class MenuItem(
    val view: View? = null,
    val leftImage: Image? = null,
    val rightImage: Image? = null,
    val title: Description? = null,
    val description: Description? = null
)
