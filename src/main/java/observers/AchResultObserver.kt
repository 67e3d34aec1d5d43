/*
 * Handles the answer to a bank account's removal. It fills the fragment's unlink reporting event
 * with the linked account type "bank_account" and a success or failed-ACH status, and reports it.
 * It then opens the money movement result page as an ACH result, either success with the removed
 * message or failure with an error detail.
 */
package observers

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.ManageDebitCardsFragment
import com.aldania.core.features.moneymovement.MoneyMovementResultFragment
import com.aldania.core.features.moneymovement.reportingevents.UnlinkAccountsReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.GatewayResponse

/** The answer to a bank account's removal ([kind] names the observation): reported, then the result page. */
class AchResultObserver(val kind: Int, private val fragment: ManageDebitCardsFragment) : Observer<GatewayResponse> {
    override fun onChanged(value: GatewayResponse) {
        val event = fragment.unlinkAccountsReportingEvent
        event.linkedAccountType = "bank_account"
        if (value.isResponseSuccessful) {
            event.status = UnlinkAccountsReportingEvent.UnlinkAccountsStatus.Success
            event.report(null)
            // On success the result page gets an empty detail string.
            fragment.navigateToResult(
                MoneyMovementResultFragment.Status.SUCCESS, MoneyMovementResultFragment.Type.ACH,
                fragment.getString(R.string.manage_bank_account_removed), ""
            )
        } else {
            // The failure detail is the first gateway error's message. With no errors, an empty
            // list or a null message, it falls back to the generic error text.
            event.status = UnlinkAccountsReportingEvent.UnlinkAccountsStatus.FailedACH
            event.report(null)
            fragment.navigateToResult(
                MoneyMovementResultFragment.Status.FAIL, MoneyMovementResultFragment.Type.ACH,
                fragment.getString(R.string.manage_remove_failed),
                value.errors?.firstOrNull()?.message ?: fragment.getString(R.string.generic_error_msg)
            )
        }
    }
}
