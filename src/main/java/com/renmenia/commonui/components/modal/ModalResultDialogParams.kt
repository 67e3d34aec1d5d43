package com.renmenia.commonui.components.modal

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Parameter model class for ModalResultDialogFragment that implements Parcelable
 * to allow passing through Bundle's putParcelable
 */
@Parcelize
data class ModalResultDialogParams(
    @DrawableRes val icon: Int?,
    val titleText: String?,
    val messageText: String?,
    val subMessageText: String?,
    val pageViewEventNameText: String?,
    val buttonText: String?,
    val cancelButtonText: String?,
    val isFilterIconColor: Boolean?,
    val buttonOrientationIsHorizontal: Boolean?,
    val cancelLinkText: String?,
) : Parcelable
