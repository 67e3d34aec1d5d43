/*
 * Full card number, CVV and expiry month and year, each kept as a string under a short JSON key.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class CardPrivateData(
    @SerializedName("pan")
    var cardPan: String,
    @SerializedName("cvv")
    var cvv: String,
    @SerializedName("month")
    var expirationMonth: String,
    @SerializedName("year")
    var expirationYear: String,
)
