/*
 * Has the same nullable shape as MenuItem: a View, left and right Images, a title and a
 * description.
 */
package com.aldania.themelib.model.base

data class MoveMoneyItem(
    val view: View? = null,
    val leftImage: Image? = null,
    val rightImage: Image? = null,
    val title: Description? = null,
    val description: Description? = null
)
