/*
 * Ends a successful verification as one callback. It shows progress, then posts
 * ResultStatus.SUCCESS and VerificationResult.IDVSUCCESS to the shared flow event bus, and then
 * finishes the host activity.
 */
package com.renmenia.verification.utils

import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ResultStatus
import com.renmenia.core.router.VerificationResult

class SuccessFinishAction(
    val fragment: BaseFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.showProgress()
        // Publish the successful result on the flow event bus
        val statusBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        // Each event is keyed by its class's fully qualified name. Listeners must use that same
        // key to receive it, and the status is posted before the result.
        statusBus.postEvent(ResultStatus::class.java.name, ResultStatus.SUCCESS, 50L)
        val resultBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        resultBus.postEvent(VerificationResult::class.java.name, VerificationResult.IDVSUCCESS, 50L)
        // Runs only after both posts. If the fragment has no activity, the safe call skips just
        // this step.
        fragment.activity?.finish()
    }
}
