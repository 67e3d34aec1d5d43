package com.renmenia.verification.idv.presentation

import androidx.activity.OnBackPressedCallback
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ResultStatus

/**
 * A back press on the Dalratix screen cancels the whole flow.
 */
class DalratixBackPressCallback(private val fragment: DalratixInstructionFragment) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        // Report the cancellation to the caller after a short delay, keyed by the event type name
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.postEvent(ResultStatus::class.java.name, ResultStatus.CANCEL, 50L)
        // activity is null once the fragment is detached; the CANCEL event is posted either way.
        fragment.activity?.finish()
    }
}
