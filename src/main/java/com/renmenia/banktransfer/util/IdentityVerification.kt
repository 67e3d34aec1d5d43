/*
 * Listens for ResultStatus events while the fragment is at least started, then creates
 * OpenAchPullAction; the listener ends itself at the first SUCCESS.
 */
package com.renmenia.banktransfer.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.renmenia.banktransfer.presentation.OpenAchPullAction
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ResultStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** Opens identity verification for a pull from a bank (OpenAchPullAction); [onVerified] runs once it reports success. */
fun Fragment.launchIdentityVerification(onVerified: () -> Unit) {
    // Declared before assignment so the handler can cancel its own subscription.
    var job: Job? = null
    job = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent<ResultStatus>(
        this, ResultStatus::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate
    ) {
        if (it == ResultStatus.SUCCESS) {
            // Cancelling first means a later SUCCESS cannot call onVerified twice; other statuses
            // keep listening.
            job?.cancel()
            onVerified()
        }
    }
    OpenAchPullAction()
}
