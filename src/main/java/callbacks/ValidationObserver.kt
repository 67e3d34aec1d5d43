package callbacks

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementConfirmFragment

/** Confirm is on only for a transfer the balance allows ([isDeposit]: money sent to a card must be covered). */
class ValidationObserver(private val fragment: MoneyMovementConfirmFragment, private val isDeposit: Boolean) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.fragmentMoneyinTransferBinding.confirmConfirm.isEnabled = value || !isDeposit
    }
}
