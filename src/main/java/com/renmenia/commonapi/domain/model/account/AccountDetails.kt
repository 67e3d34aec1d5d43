package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

/**
 * AccountDetails holds all the main information about an account.
 */
class AccountDetails(
    @SerializedName("accountidentifier")
    var accountIdentifier: String? = null,

    @SerializedName("useridentifier")
    var userIdentifier: String? = null,

    @SerializedName("profiledata")
    var profileData: CustomerProfile? = null,

    @SerializedName("addresses")
    var addresses: List<Address>? = null,

    @SerializedName("lastupdatedatetime")
    var lastUpdateDateTime: String? = null,

    @SerializedName("email")
    var email: EmailInfo? = null,

    @SerializedName("phonenumbers")
    var phoneNumbers: List<PaymentAccountInfo>? = null,

    @SerializedName("peertransferacceptpreference")
    var peerTransferAcceptPreference: String? = null,

    @SerializedName("identities")
    var identities: List<AccountReference>? = null
)
