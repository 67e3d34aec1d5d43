package achpullweb

import com.aldania.networkcorelib.connections.achpull.data.LinkExternalAccount.ACHPullLinkAccountRequest
import kotlin.coroutines.Continuation

/** Links the accounts chosen on the link page; a refusal means the bank is out of reach. */
class LinkAccountAction(
    private val viewModel: AchPullWebViewModel,
    private val request: ACHPullLinkAccountRequest,
    completion: Continuation<Unit>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.connection.linkExternalAccount(request)
        if (response.isResponseSuccessful && !response.externalbankaccountreferenceids.isNullOrEmpty()) {
            viewModel.linkResult.value = response
        } else {
            viewModel.outOfReach.value = true
        }
    }
}
