/*
 * Rebuilds the move-money page's option list each time feature flags arrive. The fragment's shared
 * itemList is cleared, refilled in a fixed order and handed to a new ListItemAdapter, and null
 * flags leave the current list as it is. Each item carries its own click action, which calls into
 * the fragment's navigation or its static helpers. EligibilityForCheckDepositObserver reruns this
 * with the current flags when check eligibility changes, so the check row appears or disappears
 * without new flags.
 */
package p2pdashboard

import com.aldania.core.features.p2p.P2PDashboardFragment
import com.aldania.go2bank.R
import featureflags.FeatureFlags
import items.ListItem
import items.ListItemAdapter
import theme.ThemeProvider

/**
 * The feature library's flags arrived: the move-money page lists the ways to move money the
 * library switches on (direct deposit always; bank transfer, debit card transfer, cash at a
 * retailer and check cashing by their features; check cashing only while the account may use it).
 */
class EnableOptionsObserver(
    private val fragment: P2PDashboardFragment,
    private val theme: ThemeProvider?
) : (FeatureFlags?) -> Unit {
    override fun invoke(flags: FeatureFlags?) {
        val env = flags ?: return
        val items = fragment.itemList
        // The same list is reused on every call, so clearing it first keeps repeated runs from
        // duplicating rows.
        items.clear()
        val (ddTitle, ddSubtitle) = P2PDashboardFragment.getDirectDepositItemTexts(fragment)
        items.add(ListItem(ddTitle, ddSubtitle) {
            fragment.navigateWithEligibilityCheck(R.id.direct_deposit_landing_fragment, android.os.Bundle())
        })
        // Either direction being on is enough to show the bank transfer row, and both lead to the
        // same startMoneyInFlow call; the debit card row below follows the same rule.
        if (env.isFeatureEnabled("FundAccountViaExternalBankAccount") || env.isFeatureEnabled("TransferFromAccountToExternalBankAccount")) {
            items.add(ListItem(fragment.getString(R.string.move_money_bank_transfer), fragment.getString(R.string.move_money_bank_transfer_subtitle)) {
                P2PDashboardFragment.startMoneyInFlow(fragment)
            })
        }
        if (env.isFeatureEnabled("FundAccountViaExternalDebitCard") || env.isFeatureEnabled("TransferFromAccountToExternalDebitCard")) {
            items.add(ListItem(fragment.getString(R.string.move_money_debit_card_transfer), fragment.getString(R.string.move_money_debit_card_transfer_subtitle)) {
                P2PDashboardFragment.startDebitCardTransfer(fragment)
            })
        }
        if (env.isFeatureEnabled("FundAccountVia_eCash")) {
            items.add(ListItem(fragment.getString(R.string.move_money_deposit_cash), fragment.getString(R.string.move_money_deposit_cash_subtitle)) {
                P2PDashboardFragment.openMoneyInAmountInput(fragment)
            })
        }
        // Check cashing needs both the flag and an eligibility of true; a null eligibility, not
        // yet known, hides the row.
        if (env.isFeatureEnabled("MobileCheckCashing") && fragment.checkDepositManager.isCheckDepositAvailable.value == true) {
            items.add(ListItem(fragment.getString(R.string.move_money_cash_check), fragment.getString(R.string.move_money_cash_check_subtitle)) {
                // The spinner starts before the flow does; DebitCardCallback turns it off when the
                // restriction notice is closed.
                fragment.checkDepositManager.setIsMobileCheckCashingLoading(true)
                P2PDashboardFragment.startMobileCheckCashing(fragment)
            })
        }
        // The adapter gets a copy of itemList, so later clears of itemList leave the rows on
        // screen unchanged until a new adapter is set.
        fragment.fragmentP2pDashboardBinding.moveMoneyItems.adapter = ListItemAdapter(ArrayList(items))
    }
}
