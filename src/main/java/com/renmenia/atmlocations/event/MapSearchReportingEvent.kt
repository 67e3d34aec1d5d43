/*
 * Analytics event for map searches carrying optional location and filter strings, written by Gson
 * under lowercase keys, with ATMAndStoreMap_Search as the default name.
 */
package com.renmenia.atmlocations.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
class MapSearchReportingEvent(eventName : String = "ATMAndStoreMap_Search") : CommonEvent(eventName) {
    @SerializedName("location")
    var location: String? = null
    @SerializedName("filter")
    var filter: String? = null
}
