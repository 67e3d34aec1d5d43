/*
 * Parcelable icon record pairing a name with unselected and selected resource ids.
 */
package com.renmenia.vault

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VaultIconModel(
    val iconName: String,
    val unSelectedResId: Int,
    val selectedResId: Int,
) : Parcelable
