/*
 * Finishes the note step once the purchase request reports back, moving to the confirmation screen
 * on success.
 */
package com.renmenia.egift.presentation.product.purchase

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.ViewIds

internal class NoteFragmentStateObserver(private val fragment: EGiftRewardsPurchaseNoteFragment) :
    (UiState<RewardsPurchaseResponse>) -> Unit {
    override fun invoke(state: UiState<RewardsPurchaseResponse>) {
        with(fragment) {
            // Any open confirmation dialog is dismissed and cleared for every delivered state,
            // before the state itself is handled.
            confirmDialog?.dismiss()
            confirmDialog = null
            // On success the balance is refreshed silently. The name and note typed here are then
            // copied into purchaseModel before it is passed on under the same bundle key; a null
            // purchaseModel is passed on as null.
            handleUiState(
                uiState = state,
                handleSuccess = {
                    viewModel.launchBalanceInfoSilent()
                    hideProgress()

                    purchaseModel?.transactorNote = binding.secondInputView.text
                    purchaseModel?.transactorName = binding.firstInputView.text
                    val args = bundleOf("intent_purchase_detail_key" to purchaseModel)
                    findNavController().navigate(
                        ViewIds.purchase_confirmation_destination,
                        args
                    )

                }
            )
        }
    }
}
