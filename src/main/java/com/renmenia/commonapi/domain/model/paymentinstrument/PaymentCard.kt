/*
 * Card details as Gson maps them, reusing the Address and PhoneNumber types from
 * ProfileUpdateRequest; being a plain class, it has no generated equals, copy or toString.
 */
package com.renmenia.commonapi.domain.model.paymentinstrument

import com.google.gson.annotations.SerializedName
import com.renmenia.commonapi.domain.model.account.ProfileUpdateRequest

class PaymentCard(
    @SerializedName("billingAddress")
    val billingAddress: ProfileUpdateRequest.Address? = null,

    @SerializedName("displayname")
    val displayName: String? = "",

    // cardNo last 4 digits
    @SerializedName("last4Pan")
    val last4Pan: String? = "",

    // Opaque payment card string
    @SerializedName("opc")
    val opaquePaymentCard: String = "",

    @SerializedName("paymentnetworkoperator")
    val paymentNetworkOperator: String? = "",

    @SerializedName("phoneNumber")
    val phoneNumber: ProfileUpdateRequest.PhoneNumber? = null
)
