package featurecontrol

import featureflags.FeatureFlags
import features.FeatureName

/** The feature library of each account, as the account's page last loaded it (by account identifier). */
class FeatureControlHelper {
    /** The account's library, or null while none is loaded for it. */
    fun getFeatures(accountIdentifier: String?): FeatureFlags? = accountIdentifier?.let { libraries[it] }

    /** Whether the account's library has [feature] on (off while none is loaded). */
    fun isFeatureEnabled(accountIdentifier: String?, feature: FeatureName): Boolean =
        getFeatures(accountIdentifier)?.isEnabled(feature.name) == true

    companion object {
        @JvmStatic
        var instance: FeatureControlHelper? = null

        private val libraries = java.util.concurrent.ConcurrentHashMap<String, FeatureFlags>()

        /** Keeps [flags] as the library of [accountIdentifier]. */
        fun put(accountIdentifier: String, flags: FeatureFlags) {
            libraries[accountIdentifier] = flags
        }
    }
}
