/*
 * Sends its string as a tap action, printing any Exception instead of rethrowing.
 */
package com.renmenia.security.fraud

object AddDebitCardManualInputLinkTapHandler : (String) -> Unit {

    override fun invoke(actionName: String) {
        try {
            TrackTapAction(actionName).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
