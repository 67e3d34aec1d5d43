package dk

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The landing page's load of the account's people, run in the view model's scope. */
class LoadIdentities(private val viewModel: IdVerificationViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadIdentities()
    }
}
