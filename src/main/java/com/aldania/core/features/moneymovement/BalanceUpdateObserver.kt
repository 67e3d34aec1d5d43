/*
 * Waits for the reloaded balance, then builds the success text from the amount moved, the view
 * model's transfer text and the new balance, and opens the outcome page with it.
 */
package com.aldania.core.features.moneymovement

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.go2bank.R
import zm.MoneyFormatter
import java.math.BigDecimal

/** The money moved and the account's balance is loaded again: the outcome page tells both. */
class BalanceUpdateObserver(private val fragment: MoneyMovementConfirmFragment, private val amount: BigDecimal) :
    Observer<BigDecimal?> {
    override fun onChanged(value: BigDecimal?) {
        // A null balance returns before anything else runs, so the page waits for a loaded one.
        val text = fragment.getString(R.string.money_transfer_success_text, MoneyFormatter.format(amount),
            fragment.viewModel.transferText, MoneyFormatter.format(value ?: return))
        // Any transfer type other than TRANSFER counts as a deposit here.
        val isDeposit = MoneyMovementConfirmArgs.fromBundle(fragment.requireArguments()).transferType !=
            MoneyMovementAmountInputFragment.AmountTransferType.TRANSFER
        NavHostFragment.findNavController(fragment).navigate(R.id.action_confirm_to_success,
            MoneyMovementConfirmFragment.buildArguments(text, true, false, isDeposit))
    }
}
