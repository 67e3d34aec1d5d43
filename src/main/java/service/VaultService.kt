package service

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import accounts.AccountRepository
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.core.LoginActivity
import com.aldania.go2bank.R
import com.aldania.vault.ui.VaultInitialDataManager
import rewards.RewardsSessionHelper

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

    companion object {
        private const val REVIEW_STEP = 2
        private const val FAQ_STEP = 4
    }
}
