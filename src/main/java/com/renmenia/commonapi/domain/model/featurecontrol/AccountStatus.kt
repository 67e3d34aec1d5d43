package com.renmenia.commonapi.domain.model.featurecontrol

import com.google.gson.annotations.SerializedName

/**
 * Model for account data in the API response for Feature Library
 */
data class AccountStatus(
    @SerializedName(value = "accountstatus")
    var accountStatus: FeatureAccessLevel? = null,
    @SerializedName(value = "accountstatusreasons")
    var accountStatusReasons: List<String>? = null,
    @SerializedName(value = "cure")
    var cure: FeatureVerificationType? = null,
    @SerializedName(value = "mobileverified")
    var mobileVerified: Boolean? = null,
    @SerializedName(value = "emailverified")
    var emailVerified: Boolean? = null,
    @SerializedName(value = "crvremovalrequired")
    var crvRemovalRequired: Boolean? = null,
    @SerializedName(value = "retailcardstate")
    var retailCardState: Int = 0
)
