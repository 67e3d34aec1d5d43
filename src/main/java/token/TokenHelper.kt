package token

import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import com.aldania.networkcorelib.gateway.NetworkStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Tokens for the app's web pages, asked of the gateway with the session's token. */
object TokenHelper {
    private val scope = CoroutineScope(Dispatchers.Main)

    /** The session's access token, or null without a session. */
    val cachedToken: String?
        get() = NetworkStatic.session.accessToken.takeIf { it.isNotBlank() }

    /** A request token for a web page of [token]'s session: [onSuccess] gets it, [onError] hears a refusal. */
    fun requestToken(token: String, onSuccess: (String) -> Unit, onError: () -> Unit) {
        scope.launch {
            val response = AuthConnection().fetchRequestToken(token, resourceUrl = "webview")
            val issued = response.requesttoken
            if (response.isResponseSuccessful && !issued.isNullOrEmpty()) onSuccess(issued) else onError()
        }
    }
}
