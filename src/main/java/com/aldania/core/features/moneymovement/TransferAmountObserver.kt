package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import java.math.BigDecimal

/** An amount went on to a transfer: taken, so the model holds none while the linked accounts page shows. */
class TransferAmountObserver(private val fragment: ManageDebitCardsFragment) : Observer<BigDecimal?> {
    override fun onChanged(value: BigDecimal?) {
        if (value != null) fragment.viewModel.onTransferStarted()
    }
}
