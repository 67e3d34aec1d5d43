package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

/**
 * The errors are untyped, so Gson decodes each into maps, lists, strings, doubles or booleans.
 */
data class Eligibilitycheckerrors(
    @SerializedName("errors") val errors: List<Any>
)

/** The name the eligibility result uses. */
typealias EligibilityCheckErrors = Eligibilitycheckerrors
