/*
 * Queued on the view model's status channel, it sends the request over the shared connection and
 * sets one flag: relinkedSuccess when the gateway accepts, renewFailed when it refuses.
 */
package achpullweb

import com.aldania.networkcorelib.connections.achpull.data.AchUpdateExternalBankAccountStatusRequest
import kotlin.coroutines.Continuation

/** Sets a linked bank's status (active again after its credentials were renewed). */
class UpdateAccountStatusAction(
    private val viewModel: AchPullWebViewModel,
    private val request: AchUpdateExternalBankAccountStatusRequest,
    completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // If the call throws, neither flag is set; the channel's loop catches the exception and
        // posts it to error.
        if (viewModel.connection.achUpdateExternalBankAccountStatus(request).isResponseSuccessful) {
            viewModel.relinkedSuccess.value = true
        } else {
            viewModel.renewFailed.value = true
        }
    }
}
