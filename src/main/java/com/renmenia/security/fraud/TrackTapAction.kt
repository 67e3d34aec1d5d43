/*
 * Sends the constructor's action name to the Forter SDK as a TAP action when invoked.
 */
package com.renmenia.security.fraud

import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.TrackType

class TrackTapAction(private val actionName: String) : () -> Unit {
    override operator fun invoke() {
        ForterSDK.getInstance().trackAction(TrackType.TAP, actionName)
    }
}
