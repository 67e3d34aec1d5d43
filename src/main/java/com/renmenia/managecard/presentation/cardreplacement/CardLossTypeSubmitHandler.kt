/*
 * Reacts to an eligibility response by passing the fragment's view model a LostDataLoadCoroutine,
 * its accountBalanceData and AddressMapper through launchTransformed.
 */
package com.renmenia.managecard.presentation.cardreplacement

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementEligibilityResponse

internal class CardLossTypeSubmitHandler(
    private val fragment: CardReplacementFragment
) : (CardReplacementEligibilityResponse) -> Unit {
    override fun invoke(response: CardReplacementEligibilityResponse) {
        with(fragment) {
            val replacementViewModel = viewModel
            // The response argument is never read; only the fragment's view model feeds this call.
            replacementViewModel.launchTransformed(
                LostDataLoadCoroutine(replacementViewModel),
                replacementViewModel.accountBalanceData,
                transform = AddressMapper
            )
        }
    }
}
