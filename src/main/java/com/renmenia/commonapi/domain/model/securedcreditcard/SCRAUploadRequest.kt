/*
 * Mutable Gson request body carrying one attachment with its type and extension, plus active duty
 * start and release dates. All are strings that default to empty.
 */
package com.renmenia.commonapi.domain.model.securedcreditcard

import com.google.gson.annotations.SerializedName

data class SCRAUploadRequest(
    @SerializedName("attachmentType") var attachmentType: String = "",
    @SerializedName("attachment") var attachment: String = "",
    @SerializedName("attachmentExtension") var attachmentExtension: String = "",
    @SerializedName("activeDutyStartDate") var activeDutyStartDate: String = "",
    @SerializedName("activeDutyReleaseDate") var activeDutyReleaseDate: String = ""
)

/** The name the repository and its callers use. */
typealias ConsumerProfileAttachment = SCRAUploadRequest
