package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer

/** The limits are loading (or done): the page shows its busy indicator meanwhile. */
class ReportingObserver(private val fragment: MoneyMovementAmountInputFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.showLoading() else fragment.hideLoading()
    }
}
