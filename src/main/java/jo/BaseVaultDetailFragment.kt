package jo

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.extension.recyclerview.PullLoadMoreRecyclerView
import com.aldania.go2bank.R
import com.aldania.vault.ui.VaultTransactionListFragment
import lo.VaultDetailViewModel
import vault.VaultDataViewModel

/**
 * A vault's page: the vault ([vaultId], the activity's vaults in [vaultLandingViewModel]), its
 * history list ([rvTransactions]), the toolbar's "more" menu, moving money in or out of it
 * ([onMoveMoney]); the page's deletion result once asked for
 * ([observeDeleteResult]).
 */
abstract class BaseVaultDetailFragment<VM : VaultDetailViewModel> : VaultTransactionListFragment<VM>() {
    lateinit var vaultLandingViewModel: VaultDataViewModel

    val vm: VM get() = viewModel

    var rvTransactions: PullLoadMoreRecyclerView
        get() = recyclerView
        set(value) { recyclerView = value }

    /** The vault's identifier, which is the purse its history is searched by. */
    var vaultId: String
        get() = purseIdentifier
        set(value) { purseIdentifier = value }

    abstract fun getScreenName(): String

    open fun observeDeleteResult() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        AnalyticsTracker.track(AnalyticsEvent(Report.Name(getScreenName())))
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /** Opens moving money into the vault ([intoVault]) or out of it to the checking account. */
    fun onMoveMoney(intoVault: Boolean) {
        findNavController().navigate(R.id.vault_transfer, bundleOf(
            "intent_vault_id" to vaultId,
            "intent_extra_is_transfer_source" to intoVault,
            "navigation_title" to getString(if (intoVault) R.string.vault_detail_move_in else R.string.vault_detail_move_out)
        ))
    }
}
