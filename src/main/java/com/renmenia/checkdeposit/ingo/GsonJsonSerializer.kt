/*
 * Adapts Gson to the check deposit SDK's JsonSerializer interface.
 */
package com.renmenia.checkdeposit.ingo

import com.google.gson.Gson
import com.tordaria.ingosdk.android.manager.JsonSerializer

class GsonJsonSerializer : JsonSerializer {
    /**
     * Created on first serialization, then shared by every later call.
     */
    private val gson by lazy { Gson() }
    override fun serializeJsonObject(jsonRequestObject: Any): String =
        gson.toJson(jsonRequestObject)
}
