/*
 * Carries a vault's new name and icon; vaultName may be null, but icon may not.
 */
package com.renmenia.commonapi.domain.model.vault.request

import com.google.gson.annotations.SerializedName

data class EditVaultRequest(
    @SerializedName("vaultname") val vaultName: String?,
    @SerializedName("icon") val icon: String
)
