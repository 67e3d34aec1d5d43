/*
 * Wraps the card's tracking status; null when the JSON omits it.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class TrackCardResponse(
    @SerializedName("trackingstatus")
    val trackingStatus: TrackStatus? = null
)
