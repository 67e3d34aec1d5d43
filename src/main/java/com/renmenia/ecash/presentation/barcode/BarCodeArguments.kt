/*
 * Holds the bar code destination's arguments, rebuilt from a SavedStateHandle by the secondary
 * constructor. The logo cache key is written with URLEncoder in navigateToBarCode and read back
 * here with URLDecoder, so both sides must keep UTF-8.
 */
package com.renmenia.ecash.presentation.barcode

import androidx.lifecycle.SavedStateHandle
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Absent required arguments fall back to an empty string, false or 0, while the optional cache key
 * and coordinates stay null.
 */
class BarCodeArguments(
    val partnerId: String,
    val retailerName: String,
    val isWalmart: Boolean,
    val logoUrl: String,
    val placeHolder: Int,
    val logoCacheKey: String?,
    val latitude: String?,
    val longitude: String?,
) {

    // Reads the bar code destination arguments; navigation has decoded them, only the logo cache key is URL-decoded again.
    constructor(savedStateHandle: SavedStateHandle) : this(
        partnerId = savedStateHandle.get<String>("BAR_CODE_ARG_PARTNER_ID") ?: "",
        retailerName = savedStateHandle.get<String>("BAR_CODE_ARG_RETAILER_NAME") ?: "",
        isWalmart = savedStateHandle.get<Boolean>("BAR_CODE_ARG_IS_WALMART") ?: false,
        logoUrl = savedStateHandle.get<String>("BAR_CODE_ARG_LOGO_URL") ?: "",
        placeHolder = savedStateHandle.get<Int>("BAR_CODE_ARG_PLACE_HOLDER") ?: 0,
        logoCacheKey = savedStateHandle.get<String>("BAR_CODE_ARG_LOGO_CACHE_KEY")?.let {
            URLDecoder.decode(it, StandardCharsets.UTF_8.toString())
        },
        latitude = savedStateHandle.get<String>("BAR_CODE_ARG_LATITUDE"),
        longitude = savedStateHandle.get<String>("BAR_CODE_ARG_LONGITUDE"),
    )
}
