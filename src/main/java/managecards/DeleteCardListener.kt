package managecards

import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.moneymovement.ManageDebitCardsFragment
import com.aldania.networkcorelib.connections.externalcards.data.CardItem

/** The removal's confirmation: its positive button removes [item] (type 2 a bank account, else a debit card). */
class DeleteCardListener(
    private val type: Int,
    private val fragment: ManageDebitCardsFragment,
    private val item: CardItem
) : BaseDialogHandle.DialogCallback {
    override fun onPositiveClick() {
        fragment.confirmDialog?.dismiss()
        if (type == 2) fragment.viewModel.removeBankAccount(item) else fragment.viewModel.removeDebitCard(item)
    }

    override fun onCancelClick() {
        fragment.confirmDialog?.dismiss()
    }

}
