package com.renmenia.basiclogin.event

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

class LoginRecoveryEvent(eventName: String = "Login_Recovery") :
    CommonEvent(eventName) {

    @SerializedName("troubleType")
    private var troubleType: String? = null

    fun setTroubleType(troubleType: String?) {
        this.troubleType = troubleType
    }
}
