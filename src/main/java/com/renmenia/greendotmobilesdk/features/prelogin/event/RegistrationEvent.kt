/*
 * An analytics event built on CommonEvent and named "Registration" unless another name is given.
 * It carries an optional attempted flag, serialized under the key "attempted", which stays null
 * until setAttempted is called.
 */
package com.renmenia.greendotmobilesdk.features.prelogin.event

import com.google.gson.annotations.SerializedName
import com.renmenia.core.analytics.CommonEvent

internal class RegistrationEvent
@JvmOverloads constructor(
    eventName: String = "Registration"
) : CommonEvent(eventName) {

    @SerializedName("attempted")
    private var attempted: kotlin.Boolean? = null

    fun setAttempted(attempted: Boolean?) {
        this.attempted = attempted
    }
}
