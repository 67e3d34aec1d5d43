/*
 * Handles the confirm page's two buttons by the index given at construction: 0 goes back one
 * screen, and every other value starts the transfer through the page's view model.
 */
package callbacks

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.moneymovement.MoneyMovementAmountInputFragment
import com.aldania.core.features.moneymovement.MoneyMovementConfirmArgs
import com.aldania.core.features.moneymovement.MoneyMovementConfirmFragment

/** The confirm page's buttons: [which] 0 goes back to the card's choice, 1 moves the money. */
class ConfirmClickListener(
    private val fragment: MoneyMovementConfirmFragment,
    private val args: MoneyMovementConfirmArgs,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The transfer's flag is true for every transfer type except TRANSFER.
        if (which == 0) NavHostFragment.findNavController(fragment).popBackStack()
        else fragment.viewModel.transfer(args, args.transferType != MoneyMovementAmountInputFragment.AmountTransferType.TRANSFER)
    }
}
