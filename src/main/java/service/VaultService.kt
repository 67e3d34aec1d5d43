package service

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import accounts.AccountRepository
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.core.LoginActivity
import com.aldania.go2bank.R
import com.aldania.vault.model.VaultSummary
import com.aldania.vault.ui.VaultInitialDataManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import rewards.RewardsSessionHelper
import vault.VaultDataViewModel

/**
 * What the vault pages ask of the app around them: the checking account the vaults' money comes
 * from, the review prompt, where an error page leads.
 */
class VaultService {
    private var activity: BaseActivity? = null

    /** The activity the vault pages show in (its toolbar). */
    fun attachActivity(activity: BaseActivity) {
        this.activity = activity
    }

    /** The toolbar's title ([showUp]: with its up arrow). */
    fun setToolbarTitle(title: String, showUp: Boolean) {
        (activity as? LoginActivity)?.setToolbarTitle(title)
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
    }

    /** Forgets the vaults the add page knew (a vault was added: the next page fetches them again). */
    fun clearVaultState() {
        VaultInitialDataManager.getInstance().addVaultDetailResponse.value = null
    }

    /** The FAQ was chosen: the customer's journey now counts it (the review is not asked for then). */
    fun onFaqSelected() = RewardsSessionHelper.getInstance().setStep(FAQ_STEP)

    /** True when the session's journey is where the vault landing asks for a review. */
    fun shouldShowAppReview(): Boolean = RewardsSessionHelper.getInstance().shouldShow(REVIEW_STEP)

    /** Hands the customer's checking accounts (their balances) to [callback] while [owner] lives. */
    fun observeVaultDetails(owner: LifecycleOwner, callback: Observer<List<DDAAccountInfo>?>) =
        AccountRepository.accountsLive.observe(owner, callback)

    /** The error page's destination and where its OK button leads (the home). */
    fun errorPageRoute(): Pair<Int, Int> = Pair(R.id.vault_error_page, R.id.home_dashboard_fragment)

    /**
     * Where a vault's result page opens: the vault pages' standard page, where its button leads (the
     * landing), and the string that names the page's title argument (the page shows none).
     */
    fun getNavigationInfo(): Triple<Int, Int, Int> =
        Triple(R.id.vault_error_page, R.id.vault_landing, R.string.vault_navigation_title_key)

    /** The delete page's result page: the same as [getNavigationInfo]. */
    fun getVaultResultNavOption(): Triple<Int, Int, Int> = getNavigationInfo()

    /** Hands the result pages' options ([getNavigationInfo]) to [callback] while [owner] lives. */
    fun observeVaultNavOptions(owner: LifecycleOwner, callback: (Triple<Int, Int, Int>) -> Unit) =
        MutableLiveData(getNavigationInfo()).observe(owner) { callback(it) }

    /** Money moved: the checking account's balance is loaded again (the pages show the new one). */
    fun onTransferSucceeded() {
        MainScope().launch { AccountRepository.loadAccounts() }
    }

    /** The vault pages of [activity] fetch the vaults again (a transfer or a deletion changed them). */
    fun clearServiceState(activity: BaseActivity) =
        ViewModelProvider(activity)[VaultDataViewModel::class.java].refreshVault(com.aldania.baseuilib.basecomponent.LoadingState.NONE)

    /** Leaves the page [navController] shows for the one before it. */
    fun navigateBack(navController: androidx.navigation.NavController) = navController.popBackStack()

    /** A transfer is done: the vaults the add page knew are stale. */
    fun finishTransferFlow() = clearVaultState()

    /** Hands the vaults' summary (the about page's) to [observer] while [owner] lives. */
    fun observeSummary(owner: LifecycleOwner, observer: Observer<VaultSummary?>) = summary.observe(owner, observer)

    companion object {
        /** The vaults' summary as last loaded (the yield, how many vaults, the insurance). */
        val summary = MutableLiveData<VaultSummary?>()

        private const val REVIEW_STEP = 2
        private const val FAQ_STEP = 4
    }
}
