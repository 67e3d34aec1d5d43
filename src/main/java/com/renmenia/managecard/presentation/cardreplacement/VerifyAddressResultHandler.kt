/*
 * Acts on a successful address verification after hiding the progress indicator. A verified
 * address marks the tracked event as an address edit and asks the API flow fragment to request the
 * replacement. Not-eligible and no-address results each show a modal message, and a list of
 * candidate addresses opens the address list screen. Any other result type only hides the
 * progress.
 */
package com.renmenia.managecard.presentation.cardreplacement

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressResult
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

internal class VerifyAddressResultHandler(private val receiver: CardReplacementFragment) : (VerifyAddressResult) -> kotlin.Unit {
    override fun invoke(result: VerifyAddressResult): kotlin.Unit {
        receiver.hideProgress()
        if (result is VerifyAddressResult.Verified) {
            receiver.viewModel.event.editAddress = true
            receiver.cardReplacementAPIFlowFragment.requestCardReplacement()
        } else if (result is VerifyAddressResult.NotEligible) {
            receiver.showModal(message = receiver.getString(StringRes.verify_address_not_eligible))
        } else if (result is VerifyAddressResult.Addresses) {
            val verifyAddressListModel: VerifyAddressListModel = result.addresses
            val cardLossType: CardLossType = receiver.cardReplacementModel.cardLossType
            // The bundle carries the candidate list, the loss type, the user identifier and the
            // selected card, with isOnlyUpdateAddress set to false.
            receiver.findNavController().navigate(ViewIds.action_to_verify_address_list, bundleOf("verifyAddressListModel" to verifyAddressListModel, "cardLossType" to cardLossType, "userIdentifier" to receiver.userIdentifier, "isOnlyUpdateAddress" to false, "selectedCard" to receiver.selectedCard))
        } else if (result is VerifyAddressResult.NoAddresses) {
            receiver.showModal(message = receiver.getString(StringRes.verify_address_no_addresses))
        }
    }
}
