package com.aldania.themelib.model.base

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One named font of the theme file: family ("averta", "poppins"), weight ("normal", "bold",
 * "italic", "bold-italic") and size in dp. Absent keys stay null. Pages pass it along in their arguments, hence Parcelable.
 */
@Parcelize
data class GlobalFont(
    val family: String? = null,
    val weight: String? = null,
    val size: Int? = null
) : Parcelable
