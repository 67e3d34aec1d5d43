package hk

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment

/** The busy indicator while the confirmation's calls run. */
class PendingObserver(private val fragment: MoneyMovementAchPullConfirmFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.showLoading() else fragment.hideLoading()
    }
}
