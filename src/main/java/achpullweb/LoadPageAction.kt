package achpullweb

import kotlin.coroutines.Continuation
import linkcache.AchPullLinkCache

/** Asks the gateway for a link token and keeps it with its page for the link page to open. */
class LoadPageAction(private val viewModel: AchPullWebViewModel, completion: Continuation<Unit>?) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.connection.getLinkToken()
        val token = response.linktoken
        if (response.isResponseSuccessful && !token.isNullOrEmpty()) {
            AchPullLinkCache.token = token
            AchPullLinkCache.url = AchPullLinkCache.buildUrl(token).toString()
        } else {
            viewModel.error.value = IllegalStateException("No link token")
        }
    }
}
