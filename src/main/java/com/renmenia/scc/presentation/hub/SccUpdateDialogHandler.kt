/*
 * After a cancel response, asks listeners to refresh the transaction list through the event bus.
 * It then shows a result modal whose OK button runs RefreshAction and hides the progress
 * indicator.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.StringRes

class SccUpdateDialogHandler(
    private val fragment: SCCHubFragment
): (SccCancelResponse) -> Unit {
    override fun invoke(it: SccCancelResponse) {
        val event = UiUpdateEvent.UPDATE_SCC_TRANSACTION_LIST
        // The event is posted under the UiUpdateEvent class name, so subscribers to that key
        // receive it.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .postEvent(UiUpdateEvent::class.java.name, event, 0L)
        // requireActivity throws if the fragment is detached, and in that case the progress
        // indicator is not hidden.
        fragment.requireActivity().showModalResult(
            buttonText = fragment.getString(StringRes.ok),
            title = fragment.getString(StringRes.scc_update_modal_header),
            style = ModalStyle.ALTERNATE,
            primaryCallback = RefreshAction(fragment)
        )
        fragment.hideProgress()
    }
}
