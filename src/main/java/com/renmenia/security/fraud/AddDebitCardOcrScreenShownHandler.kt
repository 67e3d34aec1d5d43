/*
 * Sends its string as a navigation event, printing any Exception instead of rethrowing.
 */
package com.renmenia.security.fraud

object AddDebitCardOcrScreenShownHandler : (String) -> Unit {

    override fun invoke(pageName: String) {
        try {
            TrackNavigationAction(pageName).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
