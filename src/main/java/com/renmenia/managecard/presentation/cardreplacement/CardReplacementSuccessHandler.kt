/*
 * Handles a successful replacement request. It reports success and posts two UI update events on
 * the shared event bus. It then runs the cure flow with the success prompt as its completion,
 * shows progress and refreshes the card account.
 */
package com.renmenia.managecard.presentation.cardreplacement

import androidx.lifecycle.lifecycleScope
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import kotlinx.coroutines.launch

internal class CardReplacementSuccessHandler(
    private val fragment: CardReplacementAPIFlowFragment
) : (CommonApiResponse) -> Unit {
    override fun invoke(response: CommonApiResponse) {
        with(fragment) {
            trackReplacementResult(true, "")

            // The tiles update is posted before the replacement-success event. Both use the event
            // class name as the key and 0L as the last argument.
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                .postEvent(UiUpdateEvent::class.java.name, UiUpdateEvent.UPDATE_TILES, 0L)
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                .postEvent(UiUpdateEvent::class.java.name, UiUpdateEvent.CARD_REPLACEMENT_SUCCESS, 0L)

            showCureFlow(
                aid = cardAccountIdentifier,
                onComplete = CardReplacementPromptAction(fragment)
            )

            showProgress()
            refreshCardAccount()
        }
    }
}
