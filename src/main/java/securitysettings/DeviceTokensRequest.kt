package securitysettings

import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import com.aldania.networkcorelib.connections.auth.data.AuthTokenDeviceResponse

/** The request for the trusted devices of the user [userIdentifier] (null: the session's). */
class DeviceTokensRequest(private val userIdentifier: String?) {
    suspend fun send(): AuthTokenDeviceResponse = AuthConnection().fetchAuthTokenDevice(userIdentifier)
}

/** The trusted devices' answer: kept by the page's model, the list made (first time) and its count and rows redrawn. */
class DeviceTokensResultHandler(private val viewModel: SecuritySettingsViewModel) : (AuthTokenDeviceResponse) -> Unit {
    override fun invoke(response: AuthTokenDeviceResponse) {
        if (!response.isResponseSuccessful) return
        viewModel.deviceTokens = response
        if (viewModel.devicesLoaded.value != true) viewModel.devicesLoaded.value = true
        viewModel.devicesChanged.value = true
    }
}
