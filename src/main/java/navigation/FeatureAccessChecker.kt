package navigation

import android.os.Bundle
import features.Feature

/**
 * Whether an account may use a feature: refused while the account is restricted, otherwise as the
 * feature library's eligibility says (features it does not list are allowed).
 */
class FeatureAccessChecker private constructor() {
    /** Feature name -> eligible, from the eligibility answer. */
    val eligibility = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    fun checkFeatureAccess(accountIdentifier: String?, feature: Feature, destinationId: Int = 0, extras: Bundle? = null): Boolean =
        AccountRestrictionManager.isDestinationAllowed(destinationId) && eligibility[feature.name] != false

    fun hasAccess(accountIdentifier: String?, destinationId: Int): Boolean =
        AccountRestrictionManager.isDestinationAllowed(destinationId)

    companion object {
        @JvmStatic
        val instance = FeatureAccessChecker()
    }
}
