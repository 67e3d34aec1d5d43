/*
 * Applies card management events to the dashboard, either refreshing tiles or marking a logout as
 * pending.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.core.router.UiUpdateEvent

class ManageCardEventHandler(
    private val fragment: DashboardFragment
) : Function1<UiUpdateEvent, Unit> {
    override fun invoke(manageCardEvent: UiUpdateEvent) {
        when (manageCardEvent) {
            UiUpdateEvent.UPDATE_TILES -> {
                // Resubmits the adapter list before refreshing the rest of the content.
                fragment.tilesAdapter.submitNewList()
                fragment.refreshContent()
            }

            UiUpdateEvent.CARD_REPLACEMENT_SUCCESS -> {
                // Only sets the flag; no logout happens in this handler.
                fragment.logoutPending = true
            }

            else -> {}
        }
    }
}
