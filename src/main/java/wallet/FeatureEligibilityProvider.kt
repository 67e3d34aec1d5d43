package wallet

import androidx.fragment.app.Fragment
import eligibility.FeatureEligibilityHelper
import eligibility.FeatureEligibilityViewModel

/** The home pages' shared eligibility model, loaded if it is not yet. */
object FeatureEligibilityProvider {
    fun get(fragment: Fragment): FeatureEligibilityViewModel =
        FeatureEligibilityHelper.getFeatureEligibilityViewModel(fragment).also {
            FeatureEligibilityHelper.observeFeatureEligibility(fragment, it)
        }
}
