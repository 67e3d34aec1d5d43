/*
 * Turns each make-transfer effect into a fragment action: navigation, a confirmation modal, or a
 * card-selection dialog shown as a child of the fragment. Every branch uses the fragment's
 * navigation controller or fragment manager, so effects must be collected while the fragment is
 * attached.
 */
package com.renmenia.debitcardtransfer.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.debitcardtransfer.presentation.views.DebitCardTransferSelectCardDialog
import com.renmenia.debitcardtransfer.util.showConfirmationModal
import com.renmenia.greendotmobilesdk.ViewIds
import kotlinx.coroutines.flow.FlowCollector

class MakeTransferEventCollector(private val fragment: DebitCardTransferMakeTransferFragment) :
    FlowCollector<MakeTransferEffect> {

    override suspend fun emit(event: MakeTransferEffect) {
        when (event) {
            is MakeTransferEffect.NavigateAction -> {
                fragment.findNavController()
                    .navigate(ViewIds.makeTransferNavigateAction)
            }

            is MakeTransferEffect.ShowNotice -> {
                // The modal gets a refresh action bound to the same fragment.
                fragment.showConfirmationModal(MakeTransferRefreshAction(fragment))
            }

            is MakeTransferEffect.ShowSelectCardDialog -> {
                // Card items go into the arguments bundle, while the click callback is passed
                // through the constructor.
                DebitCardTransferSelectCardDialog(OnCardClickReference(fragment)).apply {
                    arguments = bundleOf(
                        "DebitCardTransferSelectCardDialogArgList" to event.data
                    )
                }.show(
                    fragment.childFragmentManager, "DebitCardTransferSelectCardDialog"
                )
            }
        }
    }
}
