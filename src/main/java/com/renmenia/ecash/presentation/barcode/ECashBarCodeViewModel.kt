/*
 * Builds the state for the retailer cash-deposit barcode screen from one use-case call and the
 * navigation arguments. The result is tracked, then mapped to a single Error or Success state. On
 * success the barcode number is drawn as a Code 128 bitmap and the UTC expiry timestamp is
 * reworded in the device time zone. All arguments are read once, when the view model is created.
 */
package com.renmenia.ecash.presentation.barcode

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.renmenia.core.analytics.CommonEvent
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.utils.OutputFormat
import com.renmenia.ecash.usecase.GetECashRetailerBarCodeUseCase
import com.renmenia.greendotmobilesdk.StringRes
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@SuppressLint("SimpleDateFormat")
class ECashBarCodeViewModel(
    savedStateHandle: SavedStateHandle,
    private val getECashRetailerBarCodeUseCase: GetECashRetailerBarCodeUseCase
) : BaseViewModel() {
    private val barCodeArgs = BarCodeArguments(savedStateHandle)
    /**
     * The flow starts on first collection and stops 5 s after the last collector leaves; a later
     * collector re-runs the flow builder, so the use case is called again. Until something is
     * emitted, collectors see Loading.
     */
    val barCodeState = getFollowableBarCodeState().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BarCodeUiState.Loading)

    private fun getFollowableBarCodeState(): Flow<BarCodeUiState> = flow {
        val result = getECashRetailerBarCodeUseCase(
            barCodeArgs.latitude,
            barCodeArgs.partnerId,
            barCodeArgs.longitude
        )
        // The event is logged before any state is emitted, so it covers both failure and success.
        trackResult(CommonEvent("CashDeposit_Barcode"), result)
        // Only Failure and Success are handled; any other result emits nothing and the state stays
        // Loading.
        when {
            result is ApiResult.Failure -> {
                // Known error codes get their own message; anything else falls back to the generic error
                val (titleRes, descRes) = result.run {
                    // Codes are checked in this order and the first match wins; known codes give a
                    // title with a null description.
                    when {
                        hasErrorCode(40401) -> StringRes.ecashErrorTitle40401 to null
                        hasErrorCode(40402) -> StringRes.ecashErrorTitle40402 to null
                        hasErrorCode(40405) -> StringRes.ecashErrorTitle40405 to null
                        hasErrorCode(40408) -> StringRes.ecashErrorTitle40408 to null
                        hasErrorCode(40424) -> StringRes.ecashErrorTitle40424 to null
                        hasErrorCode(40425) -> StringRes.ecashErrorTitle40425 to null
                        hasErrorCode(40426) -> StringRes.ecashErrorTitle40426 to null
                        else -> StringRes.genericErrorTitle to StringRes.genericErrorDescription
                    }
                }
                emit(BarCodeUiState.Error(titleRes, descRes))
            }

            result is ApiResult.Success -> {
                val barCodesResult =
                    result.value.eCash ?: kotlin.run {
                        emit(BarCodeUiState.Error(StringRes.genericErrorTitle, StringRes.genericErrorDescription))
                        return@flow
                    }

                val logoUrl = barCodeArgs.logoUrl
                val placeHolder = barCodeArgs.placeHolder
                val logoCacheKey = barCodeArgs.logoCacheKey
                val barCodeNum = barCodesResult.barcodenumber
                // Both branches encode barCodeNum as a 2000×100 Code 128 bitmap.
                val barCodeBitmap = when ("default") {
                    OutputFormat.FORMAT128.type -> {
                        try {
                            val hints: MutableMap<EncodeHintType, Any> = HashMap()
                            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                            hints[EncodeHintType.MARGIN] = 0
                            BarcodeEncoder()
                                .encodeBitmap(barCodeNum, BarcodeFormat.CODE_128, 2000, 100)
                        } catch (e: Exception) {
                            // An encoding exception gives a null bitmap, but the Success state is
                            // still emitted with the remaining fields.
                            null
                        }
                    }

                    else -> {
                        try {
                            val hints: MutableMap<EncodeHintType, Any> = HashMap()
                            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
                            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
                            hints[EncodeHintType.MARGIN] = 0
                            BarcodeEncoder()
                                .encodeBitmap(barCodeNum, BarcodeFormat.CODE_128, 2000, 100)
                        } catch (e: Exception) {
                            null
                        }
                    }
                }
                val barCodeNumberText = barCodesResult.barcodehumanreadable

                /**
                 * The incoming format is "2022-07-25T21:47:00.000Z".
                 * We would like to change to "July 28th at 05:32 PM"
                 */
                val exp = barCodesResult.barcodeexpirationdatetime
                // Stays empty when the expiry is null or blank.
                var expDateAndTime = ""
                if (exp.isNullOrBlank().not()) {
                    exp?.let { expStr ->
                        var parsedDate: Date? = null
                        val originalUTCDateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        // The 'Z' in the pattern is a quoted literal, so it sets no zone; the UTC
                        // zone must be set here or the timestamp would be read as local time.
                        originalUTCDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        try {
                            parsedDate = originalUTCDateFormat.parse(exp)
                        } catch (e: ParseException) {
                            // A parse failure leaves parsedDate null, so the raw expiry string is
                            // shown unchanged.
                            e.printStackTrace()
                        }
                        expDateAndTime = parsedDate?.let { date ->
                            val newDateFormat =
                                SimpleDateFormat("MMMM d'daySuffix at' hh:mm a", Locale.US)
                            // The instant is shown in the device zone, so the displayed day can
                            // differ from the UTC day.
                            newDateFormat.timeZone = TimeZone.getDefault()
                            val formattedDate = newDateFormat.format(date.time)
                            formattedDate.replace(
                                "daySuffix", when (date.date) {
                                    1, 21, 31 -> "st"
                                    2, 22 -> "nd"
                                    3, 23 -> "rd"
                                    else -> "th"
                                }
                            )
                        } ?: exp
                    }
                }

                val retailerName = barCodeArgs.retailerName
                val isWalmart = barCodeArgs.isWalmart
                emit(
                    BarCodeUiState.Success(
                        logoUrl,
                        placeHolder,
                        logoCacheKey,
                        barCodeBitmap,
                        barCodeNumberText,
                        expDateAndTime,
                        retailerName,
                        isWalmart
                    )
                )
            }
        }
    }
}
