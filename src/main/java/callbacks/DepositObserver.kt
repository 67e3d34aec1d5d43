/*
 * Reacts to the transfer's answer. A success only asks the confirm model to update the balance and
 * leaves the page where it is. A refusal opens the outcome page with a reason.
 */
package callbacks

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.moneymovement.MoneyMovementConfirmFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.ExternalCardsTransferResponse

/** The transfer's answer: done, the balance is loaded again; refused, the outcome page gives the gateway's reason. */
class DepositObserver(private val fragment: MoneyMovementConfirmFragment, private val isDeposit: Boolean) :
    Observer<ExternalCardsTransferResponse> {
    override fun onChanged(value: ExternalCardsTransferResponse) {
        if (value.isResponseSuccessful) {
            fragment.confirmViewModel.updateBalance()
            return
        }
        // The first error's message is used; no errors or a null message fall back to the generic
        // text.
        val reason = value.errors?.firstOrNull()?.message ?: fragment.getString(R.string.generic_error_msg)
        NavHostFragment.findNavController(fragment).navigate(R.id.action_confirm_to_success,
            MoneyMovementConfirmFragment.buildArguments(reason, false, false, isDeposit))
    }
}
