/*
 * Carries the new ATM PIN under the atmpin key.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName

data class ChangePINRequest(
    @SerializedName("atmpin") var newATMPIN: String? = null
)
