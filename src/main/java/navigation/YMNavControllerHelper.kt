package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import featurecontrol.FeatureControlHelper
import featurecontrol.FeatureControlManager
import features.FeatureName
import payment.PaymentInstrumentType

/** Navigation of the manage card pages: to a page that rests on an account's feature, or replacing a page. */
object YMNavControllerHelper {
    /**
     * Opens [destinationId] with [bundle] (the account's identifier, type and last four digits added) when the
     * account's library has [feature] on; else tells the customer the feature is unavailable. A destination
     * [navController] does not know is tried on [fallback].
     */
    fun navigateWithFeatureCheck(
        navController: NavController, accountIdentifier: String?, accountType: PaymentInstrumentType, last4Pan: String?,
        fallback: NavController, destinationId: Int, feature: FeatureName, childFragmentManager: FragmentManager,
        bundle: Bundle, parentFragmentManager: FragmentManager
    ) {
        if (FeatureControlHelper.instance?.isFeatureEnabled(accountIdentifier, feature) != true) {
            FeatureControlManager.showFeatureUnavailableDialog(navController.context, parentFragmentManager)
            return
        }
        bundle.putString("accountIdentifier", accountIdentifier ?: "")
        bundle.putString("accountType", accountType.value)
        bundle.putString("last4Pan", last4Pan ?: "")
        navhelper.NavigationHelper.navigateWithFallback(navController, fallback, destinationId, childFragmentManager, bundle)
    }

    /** Opens [destinationId] in place of [popUpToId] ([inclusive]: that page leaves the back stack too). */
    fun navigateAndPop(navController: NavController, popUpToId: Int, destinationId: Int, bundle: Bundle?, inclusive: Boolean) {
        navController.navigate(destinationId, bundle, NavOptions.Builder().setPopUpTo(popUpToId, inclusive).build())
    }
}
