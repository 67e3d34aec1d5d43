package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import com.aldania.go2bank.R

/** Whether the limits could be loaded: without them the customer cannot go on and is told why. */
class ActionEnabledObserver(private val fragment: MoneyMovementAmountInputFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == false) {
            fragment.setContinueButtonEnabled(false)
            fragment.showErrorDialog(subTitle = fragment.getString(R.string.money_movement_limits_error))
        }
    }
}
