/*
 * Rechecks the entered amount against the limits and discards the Boolean that updateSaveEnabled
 * returns.
 */
package com.renmenia.settings.presentation.notifications.detailAmountInput

class ValidateAmountAction(
    private val fragment: NotificationDetailAmountInputFragment
) : () -> Unit {
    
    override fun invoke() {
        fragment.updateSaveEnabled()
    }
}
