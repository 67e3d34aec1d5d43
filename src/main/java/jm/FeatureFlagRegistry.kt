package jm

import com.aldania.networkcorelib.connections.featuremanagement.FeatureManagementConnection
import com.aldania.networkcorelib.connections.featuremanagement.data.Eligibility
import com.aldania.networkcorelib.connections.featuremanagement.data.Prerequisites
import com.renmenia.featurecontrol.core.FeatureKey
import featureflags.FeatureFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/** Each account's feature library, by account identifier, as [fetchFeatureFlags] loaded it. */
class FeatureFlagRegistry {
    private val flags = ConcurrentHashMap<String, FeatureFlags>()

    /** The account's features, or null before they are loaded. */
    fun getFeatureFlags(accountIdentifier: String): FeatureFlags? = flags[accountIdentifier]

    fun getFlags(accountIdentifier: String?): FeatureFlags? = accountIdentifier?.let { flags[it] }

    fun getFeatureFlagInfo(accountIdentifier: String?): FeatureFlags? = getFlags(accountIdentifier)

    fun isFeatureEnabled(accountIdentifier: String?, key: kg.FeatureFlagsKey): Boolean = getFlags(accountIdentifier)?.isEnabled(key.name) == true

    internal fun put(accountIdentifier: String, featureFlags: FeatureFlags) {
        flags[accountIdentifier] = featureFlags
    }

    private val accounts = ConcurrentHashMap<String, AccountEligibility>()

    /** The account's eligibility for each feature, as its last eligibility answer gave it, or null before one. */
    fun findByAccountIdentifier(accountIdentifier: String?): AccountEligibility? = accountIdentifier?.let { accounts[it] }

    fun putEligibilities(accountIdentifier: String, list: List<Eligibility>) {
        accounts[accountIdentifier] = AccountEligibility(list.filter { it.featurename != null }.associateByTo(LinkedHashMap()) { it.featurename!! })
    }

    class AccountEligibility(val eligibilities: MutableMap<String, Eligibility>?) {
        fun prerequisitesFor(key: FeatureKey): ArrayList<Prerequisites>? =
            eligibilities?.get(key.name)?.let { ArrayList(it.prerequisites.orEmpty()) }
    }

    /** Loads the account's feature library again while [owner] is alive. */
    fun loadFeatureFlags(owner: androidx.lifecycle.LifecycleOwner, accountIdentifier: String?) {
        if (owner.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.INITIALIZED)) fetchFeatureFlags(accountIdentifier)
    }

    companion object {
        @Volatile
        @get:JvmName("instanceOrNull")
        var instance: FeatureFlagRegistry? = null

        /** The shared registry, made on first use. */
        @JvmStatic
        fun getInstance(): FeatureFlagRegistry =
            instance ?: synchronized(this) { instance ?: FeatureFlagRegistry().also { instance = it } }
    }
}

private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/**
 * Loads the account's feature library from the gateway into the shared [FeatureFlagRegistry];
 * [onLoaded] runs once the answer is in (whether or not it brought the features).
 */
fun fetchFeatureFlags(accountIdentifier: String?, onLoaded: (() -> Unit)? = null) {
    val account = accountIdentifier?.takeIf { it.isNotEmpty() } ?: return
    scope.launch {
        val response = FeatureManagementConnection().getFeaturesByAccountIdentifier(account)
        if (response.isResponseSuccessful) {
            FeatureFlagRegistry.getInstance().put(account, FeatureFlags(response.library?.features.orEmpty()))
        }
        onLoaded?.invoke()
    }
}

/** The track card page takes its account: its view model loads that account's card, and its features are loaded again. */
fun com.aldania.core.features.settings.managecard.TrackCardFragment.attach() {
    viewModel().accountIdentifier = accountId
    fetchFeatureFlags(accountId)
}
