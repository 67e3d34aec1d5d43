package managecards

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.ManageDebitCardsFragment
import com.aldania.core.features.moneymovement.MoneyMovementResultFragment
import com.aldania.core.features.moneymovement.reportingevents.UnlinkAccountsReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.GatewayResponse

/** The answer to a debit card's removal: reported, then the result page (removed, or why not). */
class FragmentActivateCardBinding(private val fragment: ManageDebitCardsFragment) : Observer<GatewayResponse> {
    override fun onChanged(value: GatewayResponse) {
        val event = fragment.unlinkAccountsReportingEvent
        event.linkedAccountType = "debit_card"
        if (value.isResponseSuccessful) {
            event.status = UnlinkAccountsReportingEvent.UnlinkAccountsStatus.Success
            event.report(null)
            fragment.navigateToResult(
                MoneyMovementResultFragment.Status.SUCCESS, MoneyMovementResultFragment.Type.DEBIT,
                fragment.getString(R.string.manage_debit_card_removed), ""
            )
        } else {
            event.status = UnlinkAccountsReportingEvent.UnlinkAccountsStatus.FailedIFT
            event.report(null)
            fragment.navigateToResult(
                MoneyMovementResultFragment.Status.FAIL, MoneyMovementResultFragment.Type.DEBIT,
                fragment.getString(R.string.manage_remove_failed),
                value.errors?.firstOrNull()?.message ?: fragment.getString(R.string.generic_error_msg)
            )
        }
    }
}
