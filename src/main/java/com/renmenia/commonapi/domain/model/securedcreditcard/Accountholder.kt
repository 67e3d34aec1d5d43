package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Accountholder(
    @SerializedName("paymentinstruments") val paymentinstruments: List<Any>,
    @SerializedName("user") val user: User2,
) {
    companion object {
        private val defaultAccountholder = Accountholder(
            paymentinstruments = ArrayList(),
            user = User2.defaultUser,
        )
        const val NOT_ACTIVATED = "notActivated"
    }
}
