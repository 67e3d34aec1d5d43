package com.renmenia.commonui.components.modal

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * Parameter model class for ModalDialogFragment that implements Parcelable
 * to allow passing through Bundle's putParcelable
 */
@Parcelize
data class ModalDialogParams(
    @DrawableRes val icon: Int?,
    val titleText: String?,
    val messageText: String?,
    val pageViewEventNameText: String?,
    val positiveButtonIsDestructive: Boolean,
    val positiveButtonText: String?,
    val middleButtonText: String?,
    val negativeButtonText: String?,
    val isVertical: Boolean,
    val canDismiss: Boolean,
) : Parcelable
