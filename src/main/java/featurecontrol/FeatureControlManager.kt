package featurecontrol

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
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
    val featureStatusLiveData: LiveData<FeatureFlags> get() = flags
    /** The library's flags under the name the move-money page reads. */
    val env: LiveData<FeatureFlags> get() = flags
    val featureControls: LiveData<FeatureFlags> get() = flags
    val featureControl: LiveData<FeatureFlags> get() = flags
    val features: LiveData<FeatureFlags> get() = flags
    val resourceStatus: LiveData<FeatureFlags> get() = flags
    /** Whether the library lets the customer add cash at a store (eCash), each time it loads. */
    val eligibility: LiveData<Boolean> = flags.map { it.isEnabled("FundAccountVia_eCash") }

    /** The library's store; its cache invalidated, the next load asks the gateway again. */
    val featureStore: FeatureStore? get() = FeatureStore()

    class FeatureStore {
        val cache = Cache()
    }

    class Cache {
        fun invalidate() {
            loadedFor = null
        }
    }

    /** Whether the library's feature of the page section [id] is on (15: accepting payments by themselves). */
    fun isFeatureEnabled(id: Int): Boolean {
        val feature = SECTION_FEATURES[id] ?: return false
        return flags.value?.isEnabled(feature) == true
    }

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
            if (loadedFor != key) return@launch
            if (response.isResponseSuccessful) publish(response) else {
                loadedFor = null
                errors.value = response
            }
        }
    }

    private fun publish(response: com.aldania.networkcorelib.connections.featuremanagement.data.LibraryFeaturesResponse) {
        val features = response.library?.features.orEmpty()
        val loaded = FeatureFlags(features)
        features.forEach { AmmFeatureFlags.settings[it.featurename] = loaded.isEnabled(it.featurename) }
        FeatureFlags.publish(loaded)
        flags.value = loaded
    }

    /** The library as a page loads it itself: each answer added to [features] is published by [onFeaturesLoaded]. */
    val repository: FeatureRepository? get() = FeatureRepository(this)

    class FeatureRepository(private val manager: FeatureControlManager) {
        /** Kept observed, so the loads added to it arrive. */
        val features = androidx.lifecycle.MediatorLiveData<Any>().also { it.observeForever(keepActive) }

        fun onFeaturesLoaded(response: com.aldania.networkcorelib.connections.featuremanagement.data.LibraryFeaturesResponse) {
            if (response.isResponseSuccessful) {
                loadedFor = manager.accountIdentifier ?: PROGRAM
                manager.publish(response)
            } else errors.value = response
        }

        private companion object {
            val keepActive = androidx.lifecycle.Observer<Any> { }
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
        private val SECTION_FEATURES = mapOf(15 to "P2PAutoAcceptPayments")

        /** A manager of the program's library (for callers without a context). */
        @JvmStatic
        val instance: FeatureControlManager by lazy { FeatureControlManager(null, null) }
        /** The program's manager (the one library every page shares). */
        @JvmStatic
        fun getInstance(context: Context): FeatureControlManager = instance

        /** The account's state the last eligibility answer gave (its retail card state, ...). */
        @Volatile
        var accountStatus: com.aldania.networkcorelib.connections.featuremanagement.data.AccountStatus? = null

        /** The account's eligibility for each feature (with its prerequisites), by feature name. */
        @Volatile
        var featureEligibilities: MutableMap<String, com.aldania.networkcorelib.connections.featuremanagement.data.Eligibility>? = null

        /** The same eligibilities, where a pre-request reads and clears a feature's prerequisites. */
        @JvmStatic
        val eligibilities get() = featureEligibilities

        /** The eligibilities of the features the page [feature] (a graph id) rests on ([featuremapping.FeatureKeyMapping]). */
        @JvmStatic
        fun getEligibilitiesForFeature(feature: Int): List<com.aldania.networkcorelib.connections.featuremanagement.data.Eligibility>? =
            featureEligibilities?.let { all ->
                featuremapping.FeatureKeyMapping.featureKeys.filter { it.featureId == feature }
                    .flatMap { it.keys }.mapNotNull { all[it.name] }
            }

        /** The eligibility the last answer gave for [feature], or null. */
        @JvmStatic
        fun getEligibility(feature: features.FeatureName): com.aldania.networkcorelib.connections.featuremanagement.data.Eligibility? =
            featureEligibilities?.get(feature.name)

        /** The page an action of [destination] leads to (a page id stands for itself). */
        @JvmStatic
        fun getActionId(id: Int, destination: androidx.navigation.NavDestination?): Int = getFeatureInfo(id, destination)

        /** Whether the account may open the page [destinationId]. */
        @JvmStatic
        fun isActionAllowed(destinationId: Int): Boolean = isFeatureVisible(destinationId)

        /** Whether the account may open the graph [graphId] (the inbox's links into it check first). */
        @JvmStatic
        fun needAccessNavGraph(graphId: Int): Boolean = isFeatureVisible(graphId)

        /** Pages that rest on a feature of the library -> that feature. */
        private val pageFeatures = mapOf(
            com.aldania.go2bank.R.id.ach_landing_fragment to "FundAccountViaExternalBankAccount",
            com.aldania.go2bank.R.id.ach_make_transfer to "FundAccountViaExternalBankAccount"
        )

        /** The feature the page [destinationId] rests on, or null when it rests on none. */
        @JvmStatic
        fun getFeatureForAction(destinationId: Int): String? = pageFeatures[destinationId]

        /** Whether the cached eligibility lets the account open [destinationId] (a page without a feature is open). */
        @JvmStatic
        fun isEligibleViaCache(destinationId: Int, feature: String?): Boolean =
            isFeatureVisible(destinationId) && (feature == null || featureEligibilities?.get(feature)?.eligible == true)

        /** Tells the customer the feature is switched off for now. */
        @JvmStatic
        fun showFeatureUnavailableDialog(context: Context, fragmentManager: androidx.fragment.app.FragmentManager) {
            com.aldania.baseuilib.basecomponent.BaseDialogHandle(1, 11,
                context.getString(com.aldania.go2bank.R.string.feature_unavailable_title),
                context.getString(com.aldania.go2bank.R.string.feature_unavailable_message),
                context.getString(com.aldania.go2bank.R.string.OK), null, null,
                object : com.aldania.baseuilib.basecomponent.BaseDialogHandle.Listener {
                    override fun onPositiveClick(dialog: com.aldania.baseuilib.basecomponent.BaseDialogHandle, string: String) = dialog.dismiss()
                }).show(fragmentManager, "feature_unavailable")
        }


        @JvmStatic
        fun getFeatureInfo(id: Int, destination: androidx.navigation.NavDestination?): Int =
            destination?.getAction(id)?.destinationId ?: id

        /** Whether the account may open the page [destinationId] (no restriction refuses it). */
        @JvmStatic
        fun isFeatureVisible(destinationId: Int): Boolean =
            navigation.AccountRestrictionManager.isDestinationAllowed(destinationId)

        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        private val flags = MutableLiveData<FeatureFlags>()
        private val errors = MutableLiveData<GatewayResponse>()

        @Volatile
        private var loadedFor: String? = null

        /** Whether the program's library is loaded; set false, it is loaded again. */
        @JvmStatic
        var isFetched: Boolean
            get() = loadedFor == PROGRAM && instance.featureFlags.value != null
            set(value) {
                if (!value) instance.refresh()
            }
    }
}
