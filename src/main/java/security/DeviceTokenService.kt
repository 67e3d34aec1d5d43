/*
 * Launches each token request on one shared main-thread scope, so both callbacks run on the main
 * thread. The whole response goes to onSuccess or onFailure, chosen by its success flag.
 */
package security

import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import com.aldania.networkcorelib.connections.auth.data.RequestTokenResponse
import com.aldania.networkcorelib.gateway.NetworkStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Asks the gateway for a token of an event (e.g. the biometric log-in) for this device. */
object DeviceTokenService {
    /**
     * Nothing here cancels this scope, so a request runs to its end even after the caller's page
     * is gone.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @JvmStatic
    fun requestToken(eventType: String, onSuccess: (RequestTokenResponse) -> Unit, onFailure: (RequestTokenResponse) -> Unit) {
        scope.launch {
            val response = AuthConnection().fetchRequestToken(
                NetworkStatic.session.accessToken, resourceUrl = "", eventType = eventType
            )
            if (response.isResponseSuccessful) onSuccess(response) else onFailure(response)
        }
    }
}
