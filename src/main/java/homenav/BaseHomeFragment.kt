package homenav

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.DeepLinkHandler
import com.aldania.core.LoginActivity
import com.aldania.core.features.dashboard.HomeDashboardViewModel
import com.aldania.core.features.home.viewmodel.HomeNavPagerViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customernotifications.CustomerNotificationConnection
import com.aldania.networkcorelib.connections.paymentinstrument.PaymentInstrumentConnection
import featurecontrol.FeatureControlManager

/**
 * A page of the logged-in home: it refreshes its data each time it shows ([refreshData]), hears
 * when the session's accounts are there ([onAccountsVisibilityChanged]), opens the deep link the
 * activity holds for it ([onDeepLink]), and its view models get the connections they are made with.
 */
open class BaseHomeFragment : androidx.fragment.app.Fragment() {
    var initialized = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HomeViewModelFactory(super.defaultViewModelProviderFactory)

    private inner class HomeViewModelFactory(private val fallback: ViewModelProvider.Factory) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = when (modelClass) {
            HomeNavPagerViewModel::class.java ->
                HomeNavPagerViewModel(CustomerNotificationConnection(), FeatureControlManager(requireContext(), null)) as T
            HomeDashboardViewModel::class.java -> HomeDashboardViewModel(PaymentInstrumentConnection()) as T
            else -> fallback.create(modelClass, extras)
        }
    }

    open fun shouldInterceptBack(): Boolean = false
    open fun isTabSwitchEnabled(): Boolean = true
    open fun shouldShowBottomNav(): Boolean = true
    open fun onAccountsVisibilityChanged(visible: Boolean) {}
    open fun refreshData() {}

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /** Runs [block] when the activity holds a deep link to [destination]; the link is then used up. */
    fun onDeepLink(destination: DeepLinkHandler.Destination, block: () -> Unit) {
        val activity = activity as? LoginActivity ?: return
        if (activity.pendingDeepLink?.contains(destination.name, ignoreCase = true) == true) {
            activity.pendingDeepLink = null
            block()
        }
    }

    fun showAlertDialog(title: String? = null, message: String?) {
        BaseDialogHandle.showAlertDialog(this, "home_alert", title, message, getString(R.string.OK))
    }

    fun navigateTo(destinationId: Int, args: Bundle?) {
        findNavController().navigate(destinationId, args)
    }
}
