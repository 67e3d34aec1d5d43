/*
 * Describes the refer-a-friend tile event, named "ReferAFriend_tile" by default for CommonEvent,
 * with an optional position serialized under "Position".
 */
package com.renmenia.greendotmobilesdk.event.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class ReferAFriendTileReportingEvent(
    private val eventName: String = "ReferAFriend_tile",
) : CommonEvent(eventName) {
    @SerializedName("Position")
    var position: Int? = null
}
