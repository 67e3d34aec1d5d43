package com.aldania.core.features.moneymovement

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.go2bank.R
import java.math.BigDecimal

/**
 * The customer went on with an amount: cash at a retailer goes on to the list of stores, a
 * transfer in to the choice of the card to pull from, a deposit to a card to the choice of the
 * card to send to.
 */
class AmountTypeObserver(
    private val type: MoneyMovementAmountInputFragment.AmountTransferType,
    private val fragment: MoneyMovementAmountInputFragment
) : Observer<BigDecimal?> {
    override fun onChanged(value: BigDecimal?) {
        val amount = value ?: return
        val destination = when (type) {
            MoneyMovementAmountInputFragment.AmountTransferType.ECASH -> R.id.action_amount_input_to_retailer_list
            MoneyMovementAmountInputFragment.AmountTransferType.TRANSFER -> R.id.action_amount_input_to_select_card
            MoneyMovementAmountInputFragment.AmountTransferType.DEPOSIT -> R.id.action_amount_input_to_out_select_card
            else -> return
        }
        fragment.viewModel.onTransferStarted()
        val args = Bundle().apply {
            putSerializable("amount_value_key", amount)
            putParcelable("CashDepositAtStoreReportingEvent.Constants.bundleKey", fragment.cashDepositReportingEvent)
            putParcelable("reportingEvent", fragment.debitReportingEvent)
        }
        NavHostFragment.findNavController(fragment).navigate(destination, args)
    }
}
