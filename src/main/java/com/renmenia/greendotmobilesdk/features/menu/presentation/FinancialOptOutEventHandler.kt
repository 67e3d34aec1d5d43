package com.renmenia.greendotmobilesdk.features.menu.presentation

import com.renmenia.core.router.UiUpdateEvent

class FinancialOptOutEventHandler(val fragment: MenuFragment) : (UiUpdateEvent) -> Unit {
    override fun invoke(financialOptOutEvent: UiUpdateEvent) {
        // Other UiUpdateEvent values are ignored, and if menuData is still null the flag is not
        // set.
        if (financialOptOutEvent == UiUpdateEvent.UPDATE_MENU_LIST) {
            // Hide the financial health entry once the user has opted out
            fragment.menuViewModel.menuData?.financialHealthShow = false
        }
    }
}
