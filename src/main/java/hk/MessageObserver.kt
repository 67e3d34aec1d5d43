package hk

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment.Companion.showMessagePage
import com.aldania.go2bank.R

/** The status of the bank the money comes from: a bank no longer linked is told, and its OK goes back to Move money. */
class MessageObserver(private val fragment: MoneyMovementAchPullConfirmFragment) : Observer<String> {
    override fun onChanged(value: String) {
        if (value != "Active") {
            fragment.showMessagePage(
                messageText = fragment.getString(R.string.ach_pull_bank_not_linked),
                sourceId = R.id.p2p_dashboard_fragment
            )
        }
    }
}
