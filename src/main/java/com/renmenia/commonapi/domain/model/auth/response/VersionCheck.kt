/*
 * Carries a version-check reply: a download URL and the isupdaterequired value as an
 * UpgradeRequirement, both null if absent.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

data class VersionCheck (

    @SerializedName("downloadurl")
    val downloadUrl : String? = null,

    @SerializedName("isupdaterequired")
    val isUpdateRequired : UpgradeRequirement? = null

)
