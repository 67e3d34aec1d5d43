package com.aldania.networkcorelib.connections.base

import json.JsonName

/**
 * Each constant carries a JsonName tag. Changing a tag changes that constant's mapped name.
 */
enum class TokenType {
  @JsonName("MFAToken") LOGIN_MFATOKEN,
  @JsonName("AccessToken") LOGIN_ACCESSTOKEN,
  @JsonName("BRQToken") LOGIN_BRQTOKEN
}
