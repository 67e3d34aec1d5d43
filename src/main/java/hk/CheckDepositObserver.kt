package hk

import androidx.lifecycle.Observer
import com.aldania.core.features.moneymovement.MoneyMovementCashCheckFragment

/**
 * Watches the cash a check page's [checkdeposit.CheckDepositManager]: with [kind] 0 whether the
 * account may cash checks (the continue button is enabled only then), with [kind] 1 whether check
 * cashing is being started (the page shows its loading dialog meanwhile).
 */
class CheckDepositObserver(
    private val fragment: MoneyMovementCashCheckFragment,
    private val kind: Int
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (fragment.view == null) return
        when (kind) {
            0 -> fragment.fragmentMoneyMovementCashCheckBinding.btnContinue.isEnabled = value
            else -> if (value) fragment.showLoading() else fragment.hideLoading()
        }
    }
}
