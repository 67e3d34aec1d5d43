/*
 * Lists prerequisite names, and each must match its JSON string exactly, case included; under
 * Gson, a name not listed here becomes a null entry in Eligibility.prerequisites.
 */
package com.aldania.networkcorelib.connections.featuremanagement.data

import com.google.gson.annotations.SerializedName

enum class Prerequisites  {
    @SerializedName("MobileVerificationRequired") MobileVerificationRequired,
    @SerializedName("EmailVerificationRequired") EmailVerificationRequired,
    @SerializedName("ChangeAddressRequired") ChangeAddressRequired,
    @SerializedName("ActivePhysicalCardRequired") ActivePhysicalCardRequired
}
