package com.renmenia.commonapi.domain.model.account

import com.google.gson.annotations.SerializedName

/**
 * Request class for sending a terms update.
 */
data class TermsUpdateRequest(
    @SerializedName("termsacceptances") // Ensures Gson uses "termsacceptances" in JSON
    val termsAcceptance: List<TermsAcceptance>,
    @SerializedName("email")            // JSON key: "email"
    val email: String
)
