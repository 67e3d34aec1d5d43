/*
 * Analytics event named "Help_tile" by default, with an optional tile position sent under the key
 * "Position".
 */
package com.renmenia.help.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

@Keep
data class HelpTileEvent(private val eventName: String = "Help_tile") : CommonEvent(eventName) {

    @SerializedName("Position")
    var position: Int? = null
}
