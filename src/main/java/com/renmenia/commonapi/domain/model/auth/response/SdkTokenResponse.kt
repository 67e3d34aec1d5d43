/*
 * Groups the nested config, SSO data, status, maintenance, version-check and host-type parts into
 * one parsed reply.
 */
package com.renmenia.commonapi.domain.model.auth.response

import com.google.gson.annotations.SerializedName

/**
 * Each part is nullable, so callers must check for a missing section before reading it.
 */
data class SdkTokenResponse(
    @SerializedName("config") val config: Config? = null,
    @SerializedName("ssodata") val ssoData: SsoData? = null,
    @SerializedName("status") val status: SdkStatus? = null,
    @SerializedName("maintenance") val maintenance: Maintenance? = null,
    @SerializedName("versioncheck") val versionCheck: VersionCheck? = null,
    @SerializedName("hosttype") val hostType: LoginSource? = null
) {

}
