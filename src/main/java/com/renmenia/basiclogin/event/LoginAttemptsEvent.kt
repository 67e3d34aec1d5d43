package com.renmenia.basiclogin.event

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

class LoginAttemptsEvent(eventName: String = "Login_attempts") : CommonEvent(eventName) {
    @SerializedName("success")
    private var success: String? = null

    @SerializedName("fail")
    private var failure: String? = null

    fun setFailure(failure: String?) {
        this.failure = failure
    }

    fun setSuccess(success: String?) {
        this.success = success
    }
}
