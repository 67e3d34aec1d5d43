/*
 * Sends its string as a navigation event, printing any Exception rather than rethrowing it.
 */
package com.renmenia.security.fraud

object AddDebitCardDetailScreenShownHandler : (String) -> Unit {

    override fun invoke(actionName: String) {
        try {
            TrackNavigationAction(actionName).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
