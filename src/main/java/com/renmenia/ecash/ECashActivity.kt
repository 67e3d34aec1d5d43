/*
 * Hosts the eCash Compose navigation inside the base activity. Before setting content, it loads
 * the cash deposit Koin module and attaches a view-less eligibility fragment under a fixed tag.
 * The start route comes from the "navigation_destination" extra: "destination_retailer" starts at
 * "retail_list_route", and anything else, including a missing extra, starts at "landing_route".
 * The two check methods are handed to ECashNavHost as callbacks; both go through the same fragment
 * with different FeatureKeys.
 */
package com.renmenia.ecash

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.composecommonui.GDSdkTheme
import com.renmenia.ecash.di.CashDepositModules.cashDepositModule
import com.renmenia.featurecontrol.core.FeatureKey

@Route(path = "/ecash/ECashActivity")
class ECashActivity : GDBaseActivity() {

    /**
     * One lazy instance serves every eligibility check; it is the restored tagged fragment when
     * present, otherwise the one added to the fragment manager in onCreate.
     */
    private val eligibilityFragment by lazy {
        (supportFragmentManager.findFragmentByTag(fragmentTag) as? EcashEligibilityUtilFm)
            ?: EcashEligibilityUtilFm()
    }

    /**
     * Declared after the lazy delegate that reads it. This works because the lazy body only runs
     * on first access, which comes after construction.
     */
    private val fragmentTag = "ELIGIBILITY_UTIL_FM"

    private var allowBackNavigation: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the intent carries no extras, navArgs is null, the destination lookup yields null,
        // and returnRoute falls back to "landing_route".
        this.navArgs = intent?.extras
        // Loaded before setContent, so injections made from the Compose content can use this
        // module's definitions.
        getKoin().loadModules(
            modules = listOf(cashDepositModule)
        )

        // After a recreation, the fragment manager already holds the restored fragment under this
        // tag. Skipping the add avoids attaching a second one.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            supportFragmentManager
                .beginTransaction()
                .add(eligibilityFragment, fragmentTag)
                .commit()
        }

        val destination = navArgs?.getString("navigation_destination")
        val returnRoute: String = when (destination) {
            "destination_retailer" -> "retail_list_route"

            else -> "landing_route"
        }


        binding.composeView.setContent {
            GDSdkTheme {
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    ECashNavHost(
                        checkEcashFeatureEligible = ::checkEcashFeatureEligible,
                        checkATMFeatureEligible = ::checkATMFeatureEligible,
                        returnRoute = returnRoute
                    )
                }
            }
        }
    }

    /**
     * Returns allowBackNavigation, which starts as true.
     */
    override fun usesComposeRoot(): Boolean {
        return allowBackNavigation
    }

    /**
     * Passes onAllowed through as the featureAllowed callback for the FundAccountVia_eCash key.
     */
    fun checkEcashFeatureEligible(onAllowed: () -> Unit) {
        eligibilityFragment.checkEligibility(
            libraryFeatureName = FeatureKey.FundAccountVia_eCash,
            featureAllowed = onAllowed
        )
    }

    /**
     * Like the eCash check; a feature the account's controls do not name is allowed.
     */
    fun checkATMFeatureEligible(onAllowed: () -> Unit) {
        eligibilityFragment.checkEligibility(
            libraryFeatureName = FeatureKey.ATM_Retail_Locator,
            featureAllowed = onAllowed
        )
    }


}
