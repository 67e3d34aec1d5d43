/*
 * Analytics event for adding a card to a wallet. Gson writes the fields under their SerializedName
 * keys, @Keep stops shrinking from removing them, and walletType is always "google".
 */
package com.renmenia.ewallet.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
internal data class AddEWalletEvent(
    private val eventName: String = "Add_to_wallet"
): CommonEvent(eventName = eventName) {

    @SerializedName(value = "Attempted")
    var attempted: Boolean? = null

    @SerializedName(value = "Wallet_type")
    val walletType: String = "google"

}
