package com.renmenia.verification.idv.presentation

import androidx.activity.OnBackPressedCallback
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ResultStatus

/**
 * Same cancel-and-finish sequence as DalratixBackPressCallback, for the instruction screen.
 */
class InstructionBackPressCallback(private val fragment: InstructionFragment) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        // Report the cancellation to the caller after a short delay, keyed by the event type name
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.postEvent(ResultStatus::class.java.name, ResultStatus.CANCEL, 50L)
        // activity is null once detached; the CANCEL event is posted regardless.
        fragment.activity?.finish()
    }
}
