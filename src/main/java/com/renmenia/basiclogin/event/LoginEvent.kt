package com.renmenia.basiclogin.event

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

class LoginEvent(eventName: String = "Login") :
    CommonEvent(eventName) {

    @SerializedName("rememberMe")
    private var rememberMe: String? = null

    @SerializedName("biometricsUsed")
    private var biometricsUsed: String? = null

    @SerializedName("email")
    private var email: String? = null

    @SerializedName("helpMe")
    private var helpMe: String? = null

    fun setBiometricsUsed(biometricsUsed: String?) {
        this.biometricsUsed = biometricsUsed
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setHelpMe(helpMe: String?) {
        this.helpMe = helpMe
    }

    fun setRememberMe(rememberMe: String?) {
        this.rememberMe = rememberMe
    }
}
