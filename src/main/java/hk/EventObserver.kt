package hk

import androidx.lifecycle.Observer
import cashback.CashbackResult
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment.Companion.showMessagePage
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment.Companion.showTransferSubmitted
import com.aldania.go2bank.R

/**
 * The transfer's answer, acted on once: sent, the submitted page; a bank whose sign-in expired, the
 * message to sign in to it again (its OK goes back to Move money).
 */
class EventObserver(private val fragment: MoneyMovementAchPullConfirmFragment) : Observer<CashbackResult<Pair<String, Boolean>>> {
    override fun onChanged(value: CashbackResult<Pair<String, Boolean>>) {
        val answer = value.getContentIfNotHandled() ?: return
        if (answer.second) {
            fragment.reportingEvent.report(ReportResult.SUCCESS)
            fragment.showTransferSubmitted()
        } else {
            fragment.reportingEvent.report(ReportResult.FAILED)
            fragment.showMessagePage(
                messageText = fragment.getString(R.string.ach_pull_bank_sign_in_expired),
                sourceId = R.id.p2p_dashboard_fragment
            )
        }
    }
}
