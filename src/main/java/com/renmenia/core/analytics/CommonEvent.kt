/*
 * Adds the Type, Results and Code fields to a named analytics event, serialized by Gson under
 * those keys; reset clears all three so the event can be reused.
 */
package com.renmenia.core.analytics

import com.google.gson.annotations.SerializedName

open class CommonEvent(eventName: String) : NamedEvent(eventName) {
    // Type
    @SerializedName("Type")
    var type: String? = null
    // Results (success or failed)
    @SerializedName("Results")
    var results: String? = null
    // Code
    @SerializedName("Code")
    var code: String? = null

    open fun reset() {
        type = null
        results = null
        code = null
    }

}
