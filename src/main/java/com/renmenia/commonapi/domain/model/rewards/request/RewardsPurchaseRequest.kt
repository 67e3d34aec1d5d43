/*
 * Gson request body for a purchase, in which every top-level field is an optional string except
 * targetendpoint, whose nested EndpointTarget object carries its own optional type, phone, account
 * and email strings. The nested enums each expose a fixed string through getValue() rather than
 * relying on the constant names.
 */
package com.renmenia.commonapi.domain.model.rewards.request

import com.google.gson.annotations.SerializedName

data class RewardsPurchaseRequest (
    @SerializedName("targetendpoint")
    val targetendpoint: EndpointTarget? = null,
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("purchasetype")
    val purchasetype: String? = null,
    @SerializedName("productid")
    val productid: String? = null,
    @SerializedName("contactname")
    val contactname: String? = null,
    @SerializedName("purchasefeature")
    val purchasefeature: String? = null,
    @SerializedName("memo")
    val memo: String? = null
){
    class EndpointTarget (
        @SerializedName("endpointtype")
        val endpointType: String? = null,
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("accountidentifier")
        val accountIdentifier: String? = null,
        @SerializedName("email")
        val email: String? = null
    )

    /**
     * GIFT maps to capitalized "Gift" while SELF stays lowercase "self", so use getValue() rather
     * than name when a string is needed.
     */
    enum class RecipientType(private val value: String) {
        SELF("self"),
        GIFT("Gift");

        fun getValue(): String {
            return value
        }
    }

    enum class AccountEndpointType {
        ACCOUNT;
        /**
         * Returns "Account" unconditionally, since ACCOUNT is the only constant.
         */
        fun getValue() : String {
            return "Account";
        }
    }

    enum class NoEndpointType {
        NONE;
        fun getValue() : String {
            return "None";
        }
    }
}
