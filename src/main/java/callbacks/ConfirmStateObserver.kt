package callbacks

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementConfirmFragment

/** While the transfer is on its way the page waits: its buttons off, the loading shown. */
class ConfirmStateObserver(private val fragment: MoneyMovementConfirmFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val binding = fragment.fragmentMoneyinTransferBinding
        binding.confirmConfirm.isEnabled = !value
        binding.confirmBack.isEnabled = !value
        if (value) fragment.showLoading() else fragment.hideLoading()
    }
}
