package hk

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment.Companion.showMessagePage
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel.PullConfirmError
import com.aldania.go2bank.R

/** The bank could not be checked: the generic error, and its OK goes back to the amount page. */
class ErrorSourceObserver(private val fragment: MoneyMovementAchPullConfirmFragment) : Observer<PullConfirmError> {
    override fun onChanged(value: PullConfirmError) {
        fragment.showMessagePage(
            messageText = fragment.getString(R.string.generic_error_msg),
            sourceId = R.id.ach_amount_input_fragment
        )
    }
}
