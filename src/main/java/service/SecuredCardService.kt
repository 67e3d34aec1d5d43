package service

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import accounts.AccountStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import com.aldania.securedcard.fragment.NavigatorFragment
import payment.PaymentInstrumentType
import viewmodel.RefreshLoadingHandler
import jm.FeatureFlagRegistry
import jm.fetchFeatureFlags
import model.ServiceType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute

/**
 * What the secured card pages ask of the app around them: the page opened for the customer's
 * account (the direct deposit set-up that the card's "Learn more" leads to, as the SDK's secured
 * card landing does) under a request code ([requestCode]: the next request's; each page opened
 * takes it and moves it on); [reset] starts the codes again once the pages are left. For the page
 * it serves ([host]): the card account's services (its feature library, loaded by [bindAccount]) and
 * the toolbar's title.
 */
class SecuredCardService(private val host: Fragment? = null) {
    var requestCode: Int = 1
        private set

    fun reset() {
        requestCode = 1
    }

    /** Opens the direct deposit set-up for the customer's account, under [requestCode]. */
    fun openUrl(accountToken: String, requestCode: Int, fragmentManager: FragmentManager, fromDestination: Int, exitUrls: ArrayList<String>?) {
        this.requestCode = requestCode + 1
        ArouterNavigator.navigate(DirectDepositRoute.instance)
    }

    /** Whether the card account [accountIdentifier] has [type] on in its library (off until it is loaded). */
    fun hasService(type: ServiceType, accountIdentifier: String): Boolean =
        FeatureFlagRegistry.getInstance().getFlags(accountIdentifier)?.isEnabled(type.name) == true

    /** Whether the secured card's auto-pay is offered. */
    fun isAutoPayEnabled(): Boolean =
        hasService(ServiceType.RecurringBalancePayment, accounts.AccountStore.sccAccountIdentifier().orEmpty())

    /**
     * Loads the card account's library once; the hub is then brought up to date with the services
     * it offers.
     */
    fun bindAccount(fragment: Fragment, accountIdentifier: String) {
        if (FeatureFlagRegistry.getInstance().getFlags(accountIdentifier) != null) return
        fetchFeatureFlags(accountIdentifier) {
            val hub = fragment as? com.aldania.securedcard.fragment.NewSccHubFragment
            if (hub != null && hub.view != null) hub.updateHub()
        }
    }

    fun setToolbarTitle(title: String, show: Boolean) {
        (host?.activity as? MainActivity)?.setToolbarTitle(title)
    }

    /** A transaction's details open from the page's list through its action (the list's own page). */
    fun prepareTransactionDetails() {
        requestCode = 1
    }

    /** Where the hub's result pages open, where their button leads (the hub) and the string naming their title argument. */
    fun getHubNavigation(): Triple<Int, Int, Int> =
        Triple(R.id.standard_themed_page_fragment, R.id.newSccHub, R.string.scc_navigation_title_key)

    /** The secured card accounts loaded again (the hub then shows them), [onDone] told once they are in. */
    fun refreshAccount(owner: LifecycleOwner, onDone: (() -> Unit)?) {
        AccountStore.refreshAccount(PaymentInstrumentType.SCC, AccountStore.sccAccountIdentifier(), {
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) onDone?.invoke()
        }, {}, RefreshLoadingHandler(LoadingState.NONE))
    }

    /** Forgets the score the hub loaded (the customer opted out). */
    fun clearCreditScore() {
        NavigatorFragment.creditScore = null
    }

    /** The home pager's Move money tab (the set-limit result's "Add money"), and the home page its pages return to. */
    fun moveMoneyActionId(): Int = R.id.action_move_money
    fun homeDestinationId(): Int = R.id.home_dashboard_fragment

    /** Before a full-screen standard page: the next request starts its codes again. */
    fun prepareFullScreenPage() {
        reset()
    }
}
