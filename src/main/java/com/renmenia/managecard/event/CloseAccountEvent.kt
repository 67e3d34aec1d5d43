/*
 * Analytics event named Close_Account by default, carrying two fixed per-instance labels, Close
 * account and Cancel.
 */
package com.renmenia.managecard.event

import androidx.annotation.Keep
import com.renmenia.core.analytics.CommonEvent

@Keep
data class CloseAccountEvent(
    private var name: String = "Close_Account",
) : CommonEvent(name) {

    val TYPE_CLOSE: String = "Close account"
    val TYPE_CANCEL: String = "Cancel"
}
