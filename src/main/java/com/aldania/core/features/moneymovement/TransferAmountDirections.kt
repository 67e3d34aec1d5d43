package com.aldania.core.features.moneymovement

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.aldania.go2bank.R
import java.math.BigDecimal

/** To the amount page for a transfer with a linked debit card: its title, direction, the card and the amount to start from. */
class TransferAmountDirections(
    val title: String,
    val transferType: MoneyMovementAmountInputFragment.AmountTransferType,
    val accountNumber: String,
    val accountId: String,
    val cvv: String?,
    val cardBrand: String?,
    val bankName: String,
    val amount: BigDecimal
) : NavDirections {
    override val actionId: Int = R.id.money_movement_amount_input_fragment
    override val arguments: Bundle
        get() = bundleOf(
            "title" to title, "transferType" to transferType, "accountNumber" to accountNumber, "accountId" to accountId,
            "cvv" to cvv, "cardBrand" to cardBrand, "bankName" to bankName, "amount" to amount
        )
}
