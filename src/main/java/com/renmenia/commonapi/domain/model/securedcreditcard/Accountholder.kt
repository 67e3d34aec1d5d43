/*
 * Gson model pairing a user with payment instruments typed as Any, so Gson fills that list with
 * generic maps or primitives.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Accountholder(
    @SerializedName("paymentinstruments") val paymentinstruments: List<Any>,
    @SerializedName("user") val user: User,
) {
    companion object {
        /**
         * Built from an empty list and User.defaultUser.
         */
        private val defaultAccountholder = Accountholder(
            paymentinstruments = ArrayList(),
            user = User.defaultUser,
        )
        const val NOT_ACTIVATED = "notActivated"
    }
}
