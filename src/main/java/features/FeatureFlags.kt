package features

import sm.AmmFeatureFlags

/**
 * Features known by number to the app's Java code; each is on when the gateway's feature library
 * last sent it enabled.
 */
object FeatureFlags {
    /** Push notifications handed to Braze. */
    const val PUSH_NOTIFICATIONS = 1

    private val names = mapOf(PUSH_NOTIFICATIONS to "PushNotifications")

    @JvmStatic
    fun isEnabled(feature: Int): Boolean = names[feature]?.let { AmmFeatureFlags.isEnabled(it) } ?: false
}
