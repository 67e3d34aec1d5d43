package featureflags

import com.aldania.networkcorelib.connections.featuremanagement.data.Feature
import com.aldania.networkcorelib.connections.featuremanagement.data.FeatureStatus

/** The features the gateway's library sends, by name; a feature not sent is off. */
class FeatureFlags(features: List<Feature> = emptyList()) {
    private val statuses: Map<String, FeatureStatus?> = features.associate { it.featurename to it.featurestatus }

    fun isEnabled(name: String): Boolean = statuses[name] == FeatureStatus.enabled

    fun status(name: String): FeatureStatus? = statuses[name]

    fun isFeatureEnabled(name: String): Boolean = isEnabled(name)

    fun isEnabledFromMap(name: String): Boolean = isEnabled(name)

    /** Whether the library has [name] on; null when it does not name it. */
    fun getValue(name: String): Boolean? = if (statuses.containsKey(name)) isEnabled(name) else null

    fun isFeatureDisabled(name: String): Boolean = !isEnabled(name)

    companion object {
        @Volatile
        private var current = FeatureFlags()

        /** The pages' newer design, as the gateway's library turns it on. */
        @JvmStatic
        val isNewDesignEnabled: Boolean
            get() = current.isEnabled("NewDesign")

        /** The flags loaded last. */
        @JvmStatic
        fun getInstance(): FeatureFlags = current

        internal fun publish(flags: FeatureFlags) {
            current = flags
        }
    }
}
