/*
 * Gson-mapped source account with six mutable fields, none defaulted, so every value comes from
 * the constructor or the JSON; PaymentSource names this same class.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class SccSourceAccount(
    @SerializedName("accountidentifier")
    var accountIdentifier: String,
    @SerializedName("accountnumber")
    var accountNumber: String,
    @SerializedName("balance")
    var balance: Double,
    @SerializedName("last4digits")
    var last4Digits: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: String
) {
    /**
     * Lists all six fields under the label Source rather than the class name.
     */
    override fun toString(): String =
        "Source(accountidentifier=$accountIdentifier, accountnumber=$accountNumber, balance=$balance, last4digits=$last4Digits, name=$name, type=$type)"
}

/** The name the payment resources response uses. */
typealias PaymentSource = SccSourceAccount
