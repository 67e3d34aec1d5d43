package sm

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import common.ContextProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's switches: the network state (this LiveData's value, true while a network is
 * connected, watched while someone observes) and the feature settings the gateway sends
 * ([settings], filled when the features are loaded).
 */
object AmmFeatureFlags : LiveData<Boolean>() {

    /** Whether the no-network dialog is held back (one is already showing). */
    class NetworkDialogState {
        @Volatile
        var isSuppressed: Boolean = false
    }

    @JvmField
    val networkDialogState = NetworkDialogState()

    /** Feature name → on/off, as the gateway last sent them. */
    @JvmField
    val settings: MutableMap<String, Boolean> = ConcurrentHashMap()

    const val IN_APP_SDK = "InAppSdk"
    const val IN_APP_AUTO_LOGOUT = "InAppAutoLogout"

    fun isEnabled(name: String): Boolean = settings[name] == true

    val isInAppSdkOn: Boolean
        get() = isEnabled(IN_APP_SDK)

    val isInAppAutoLogoutOn: Boolean
        get() = isEnabled(IN_APP_AUTO_LOGOUT)

    private val connectivity: ConnectivityManager?
        get() = ContextProvider.application?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    fun isNetworkAvailable(): Boolean {
        val manager = connectivity ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        override fun onLost(network: Network) = postValue(isNetworkAvailable())
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
            postValue(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
    }

    override fun onActive() {
        value = isNetworkAvailable()
        connectivity?.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() {
        connectivity?.unregisterNetworkCallback(callback)
    }
}
