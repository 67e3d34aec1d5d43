/*
 * A CommonEvent that also serializes an "Attempted" flag, which starts as true.
 */
package com.renmenia.core.analytics

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class AttemptedCommonEvent(eventName: String): CommonEvent(eventName) {
    // Attempted
    @SerializedName("Attempted")
    var attempted: Boolean? = true
}
