package com.aldania.networkcorelib.connections.base

import com.google.gson.annotations.SerializedName

/**
 * Each constant carries a SerializedName tag. Changing a tag changes that constant's mapped name.
 */
enum class TokenType {
  @SerializedName("MFAToken") LOGIN_MFATOKEN,
  @SerializedName("AccessToken") LOGIN_ACCESSTOKEN,
  @SerializedName("BRQToken") LOGIN_BRQTOKEN
}
