/*
 * Modal callback with an empty body, for buttons that need no follow-up.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
