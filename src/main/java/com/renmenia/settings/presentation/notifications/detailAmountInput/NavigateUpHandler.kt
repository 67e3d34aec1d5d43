/*
 * Observes the selected index and, on each emitted value, navigates the amount input fragment up,
 * ignoring the value itself.
 */
package com.renmenia.settings.presentation.notifications.detailAmountInput

import androidx.navigation.fragment.findNavController

class NavigateUpHandler(
    private val fragment: NotificationDetailAmountInputFragment
) : (Int) -> Unit {
    
    override fun invoke(ignoredSettingId: Int) {
        fragment.findNavController().navigateUp()
    }
}
