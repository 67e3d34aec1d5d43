package screens

import android.view.View
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.vault.ui.VaultLandingFragment
import androidx.lifecycle.Observer
import zm.MoneyFormatter

/**
 * The landing's balance line from the checking account the vaults' money comes from, and its
 * banner when the vaults of [response] have reached the vault limit.
 */
class VaultDetailsCallback(
    private val fragment: VaultLandingFragment,
    private val response: VaultResponse
) : Observer<List<DDAAccountInfo>?> {
    override fun onChanged(value: List<DDAAccountInfo>?) {
        val balance = value?.firstOrNull()?.availablebalance ?: return
        fragment.availableBalance.value = balance
        fragment.balanceText.value = fragment.getString(R.string.vault_landing_available_balance, MoneyFormatter.format(balance))
        val full = (response.vaults?.size ?: 0) >= (response.maxallowedvaults ?: Int.MAX_VALUE)
        fragment.bannerText.value = if (full) fragment.getString(R.string.vault_landing_max_reached, response.maxallowedvaults) else ""
        fragment.bannerVisibility.value = if (full) View.VISIBLE else View.GONE
    }
}
