package checkdeposit

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import featurecontrol.FeatureControlManager

/**
 * Check cashing for the page that offers it: [isCheckDepositAvailable] whether the account may
 * cash checks (its eligibility for MobileCheckCashing), [checkDepositFeatureControl] true while
 * check cashing is being started.
 */
class CheckDepositManager private constructor() {
    val isCheckDepositAvailable = MutableLiveData<Boolean>()
    val checkDepositFeatureControl = MutableLiveData(false)
    private var fragment: Fragment? = null

    /** The page offering check cashing; the account's eligibility for it is read now and again as it loads. */
    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
        isCheckDepositAvailable.value =
            FeatureControlManager.getEligibility(features.FeatureName.MobileCheckCashing)?.eligible == true
        eligibility.FeatureEligibilityHelper.getFeatureEligibilityViewModel(fragment).featureStatuses
            .observe(fragment.viewLifecycleOwner) { isCheckDepositAvailable.value = it[features.FeatureName.MobileCheckCashing.name] == true }
    }

    fun setIsMobileCheckCashingLoading(loading: Boolean) {
        checkDepositFeatureControl.value = loading
    }

    companion object {
        @JvmStatic
        fun init(): CheckDepositManager = CheckDepositManager()
    }
}
