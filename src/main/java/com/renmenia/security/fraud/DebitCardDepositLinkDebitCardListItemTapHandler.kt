/*
 * Sends its string as a tap action, printing any Exception rather than rethrowing it.
 */
package com.renmenia.security.fraud

object DebitCardDepositLinkDebitCardListItemTapHandler : (String) -> Unit {

    override fun invoke(actionName: String) {
        try {
            TrackTapAction(actionName).invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
