package com.renmenia.webflow.data

/**
 * What a server web flow hands back when it ends (the page's app.exitWebview(json)): where to go
 * next ("login" with the user id, "dashboard" with the new tokens and a deep link).
 */
data class Payload(
    val destination: String? = null,
    val userID: String? = null,
    val deeplink: String? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
