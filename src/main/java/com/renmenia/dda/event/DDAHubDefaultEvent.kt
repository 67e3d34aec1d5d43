/*
 * Hub analytics event with one optional field serialized under the key More, named DDA_hub unless
 * given.
 */
package com.renmenia.dda.event

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

internal class DDAHubDefaultEvent(eventName: String = "DDA_hub") : CommonEvent(eventName) {
    @SerializedName("More")
    var more: String? = null
}
