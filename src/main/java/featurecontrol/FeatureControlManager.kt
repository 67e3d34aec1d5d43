package featurecontrol

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldania.networkcorelib.connections.featuremanagement.FeatureManagementConnection
import com.aldania.networkcorelib.gateway.GatewayResponse
import featureflags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sm.AmmFeatureFlags

/**
 * Loads the feature library from the gateway (for the program, or for [accountIdentifier]) and
 * publishes it to every page that watches it: [featureFlagsLiveData] on success, [featureError]
 * with the failed answer. The library is loaded once for each identifier and shared.
 */
class FeatureControlManager(context: Context?, private val accountIdentifier: String?) {

    val featureFlagsLiveData: LiveData<FeatureFlags> get() = flags
    val featureError: LiveData<GatewayResponse> get() = errors
    val featureFlags: LiveData<FeatureFlags> get() = flags
    val featureStatus: LiveData<FeatureFlags> get() = flags

    /** The program's manager for a page with a context. */
    fun get(context: Context): FeatureControlManager = this

    init {
        if (loadedFor != (accountIdentifier ?: PROGRAM) || flags.value == null) refresh()
    }

    /** Loads the library again. */
    fun refresh() {
        val key = accountIdentifier ?: PROGRAM
        loadedFor = key
        scope.launch {
            val connection = FeatureManagementConnection()
            val response = if (accountIdentifier == null) connection.getFeatures()
            else connection.getFeaturesByAccountIdentifier(accountIdentifier)
            if (response.isResponseSuccessful) {
                val features = response.library?.features.orEmpty()
                val loaded = FeatureFlags(features)
                features.forEach { AmmFeatureFlags.settings[it.featurename] = loaded.isEnabled(it.featurename) }
                FeatureFlags.publish(loaded)
                flags.value = loaded
            } else {
                loadedFor = null
                errors.value = response
            }
        }
    }

    /**
     * The destination to open instead of [destinationId] when the graph in use does not hold it:
     * the graph's own node of that id, or null when it has none.
     */
    fun resolveDestination(destinationId: Int, graph: androidx.navigation.NavGraph): Int? =
        graph.findNode(destinationId)?.id

    companion object {
        private const val PROGRAM = ""

        /** A manager of the program's library (for callers without a context). */
        @JvmStatic
        val instance: FeatureControlManager by lazy { FeatureControlManager(null, null) }
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        private val flags = MutableLiveData<FeatureFlags>()
        private val errors = MutableLiveData<GatewayResponse>()

        @Volatile
        private var loadedFor: String? = null
    }
}
