package com.aldania.core.features.moneymovement

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.fragment.NavHostFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.CardItem
import java.math.BigDecimal

/**
 * The confirm page's arguments: the kind of transfer, the text its outcome tells, the amount, the linked
 * card's bank, number and id.
 */
data class MoneyMovementConfirmArgs(
    val transferType: MoneyMovementAmountInputFragment.AmountTransferType,
    val transferText: String,
    val amount: BigDecimal,
    val bankName: String,
    val cardNumber: String,
    val cardId: String
) : NavArgs {
    fun toBundle(): Bundle = bundleOf(
        "transferType" to transferType, "transferText" to transferText, "amount" to amount,
        "bankName" to bankName, "cardNumber" to cardNumber, "cardId" to cardId
    )

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = MoneyMovementConfirmArgs(
            bundle.getSerializable("transferType") as MoneyMovementAmountInputFragment.AmountTransferType,
            bundle.getString("transferText", ""), bundle.getSerializable("amount") as BigDecimal,
            bundle.getString("bankName", ""), bundle.getString("cardNumber", ""), bundle.getString("cardId", "")
        )
    }
}

/**
 * A linked debit card picked: the confirm page ([destination]) of the amount the amount page went on with, money in
 * from the card ([type] TRANSFER) or out to it (DEPOSIT).
 */
internal fun androidx.fragment.app.Fragment.openConfirm(
    card: CardItem,
    type: MoneyMovementAmountInputFragment.AmountTransferType = MoneyMovementAmountInputFragment.AmountTransferType.TRANSFER,
    destination: Int = R.id.action_select_card_to_confirm
) {
    @Suppress("DEPRECATION")
    val amount = arguments?.getSerializable("amount_value_key") as? BigDecimal ?: return
    val bank = card.bankname.orEmpty()
    val text = getString(if (type == MoneyMovementAmountInputFragment.AmountTransferType.TRANSFER) R.string.money_transfer_in_text
        else R.string.money_transfer_out_text, getString(R.string.money_transfer_card_format, bank, card.pan.orEmpty().takeLast(4)))
    val args = MoneyMovementConfirmArgs(type, text, amount, bank, card.pan.orEmpty(), card.accountexternalpaymentidentifier.orEmpty())
    NavHostFragment.findNavController(this).navigate(destination, args.toBundle())
}
