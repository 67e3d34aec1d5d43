/*
 * Adapts Gson to the check deposit SDK's JsonDeserializer interface.
 */
package com.renmenia.checkdeposit.ingo

import com.google.gson.Gson
import com.tordaria.ingosdk.android.manager.JsonDeserializer

class GsonJsonDeserializer : JsonDeserializer {
    /**
     * Gson is created lazily on first use and reused for later calls.
     */
    private val gson by lazy { Gson() }
    override fun <T : Any> deserializeJsonIntoType(json: String, type: Class<T>): T {
        return gson.fromJson(json, type)
    }
}
