/*
 * Models the bar code screen as Loading, Success holding everything BarCodeScreenContent draws, or
 * Error with an Int title and an optional Int message.
 */
package com.renmenia.ecash.presentation.barcode

import android.graphics.Bitmap

sealed interface BarCodeUiState {

    data class Success(
        val logoUrl: String,
        val placeHolder: Int,
        val logoCacheKey: String?,
        val barCode: Bitmap?,
        val bardCodeRead: String,
        val barCodeExpireTime: String,
        val retailerName: String,
        val isWalmart: Boolean
    ) : BarCodeUiState

    object Loading : BarCodeUiState

    data class Error(val title: Int, val msg: Int?) : BarCodeUiState
}
