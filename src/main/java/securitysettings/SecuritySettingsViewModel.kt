package securitysettings

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.auth.data.AuthConnection
import com.aldania.networkcorelib.connections.auth.data.AuthTokenDeviceResponse
import kotlinx.coroutines.launch

/**
 * The security settings page's model: the customer's trusted devices from the gateway
 * ([deviceTokens]; [devicesLoaded] once, [devicesChanged] on each later answer), the switches' states
 * and what the page reports of them.
 */
class SecuritySettingsViewModel : ViewModel() {
    var changePasswordAttempted = false
    /** 0 none, 1 the fingerprint log-in turned on, 2 turned off. */
    var biometricAction = 0
    var deviceTokens: AuthTokenDeviceResponse? = null
    val devicesLoaded = MutableLiveData<Boolean>()
    val devicesChanged = MutableLiveData<Boolean>()
    /** The visibility of the page's progress while the devices load. */
    val deviceTokensState = MutableLiveData<Int>()
    val autoAcceptPayments = MutableLiveData<Boolean>()
    val fingerprintEnabled = MutableLiveData<Boolean>()
    val biometricLoginEnabled = MutableLiveData<Boolean>()

    /** Sends [request]; [state] shows the progress meanwhile ([loadingState] SHOW_LOADING), [handler] gets the answer. */
    fun executeRequest(state: MutableLiveData<Int>, request: DeviceTokensRequest, handler: DeviceTokensResultHandler, loadingState: LoadingState) {
        if (loadingState == LoadingState.SHOW_LOADING) state.value = View.VISIBLE
        viewModelScope.launch {
            val response = request.send()
            state.value = View.GONE
            handler(response)
        }
    }

    /** Asks for the trusted devices again ([reload]). */
    fun refresh(reload: Boolean) {
        if (reload) executeRequest(deviceTokensState, DeviceTokensRequest(null), DeviceTokensResultHandler(this), LoadingState.SHOW_LOADING)
    }

    /** Takes the device [deviceId] off the trusted devices, then shows the list again. */
    fun removeDevice(deviceId: String) {
        viewModelScope.launch {
            AuthConnection().deleteAuthTokenDevice(deviceId)
            refresh(true)
        }
    }

    companion object {
        /** The name the page's report gives [action]. */
        @JvmStatic
        fun biometricActionName(action: Int): String = when (action) {
            1 -> "Enabled"
            2 -> "Disabled"
            else -> "None"
        }
    }
}
