package hk

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment.Companion.showMessagePage
import com.aldania.go2bank.R

/** The transfer refused: the gateway's reason, and its OK goes back to the amount page. */
class ErrorObserver(private val fragment: MoneyMovementAchPullConfirmFragment) : Observer<String> {
    override fun onChanged(value: String) {
        fragment.reportingEvent.report(com.aldania.baseuilib.analytics.ReportResult.FAILED)
        fragment.showMessagePage(
            messageText = value.ifEmpty { fragment.getString(R.string.generic_error_msg) },
            sourceId = R.id.ach_amount_input_fragment
        )
    }
}
