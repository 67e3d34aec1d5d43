/*
 * When invoked as a plain () -> Unit callback, opens the card-replacement route for a
 * never-received card, based on the edit-address fragment's selected card. The request is tagged
 * as a secured credit card when that card is the first cached SCC account, or when the fragment
 * flags an SCC dashboard update.
 */
package com.renmenia.managecard.presentation.changeaddress

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CardReplacementRoute

class EditAddressNavigationAction(private val editAddressFragment: CardReplacementEditAddressFragment) :
    () -> Unit {
    override fun invoke() {
        navigate()
    }

    fun navigate() {
        val accountIdentifier = editAddressFragment.selectedCard?.accountIdentifier
        val placeholderIndex = CardReplacementEditAddressFragment.defaultRequestCode
        // A null accountIdentifier never matches, so in that case only the SCC flag decides. The
        // result is either the SCC type or nothing appended.
        val paymentMethodType: String =
            if (accountIdentifier == (SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "")
                || editAddressFragment.isDashboardUpdateAddressTypeScc == true
            ) {
                PaymentMethodType.SCC.type
            } else {
                ""
            }
        val route = CardReplacementRoute.instance.apply {
            // The destination value is the NEVER_RECEIVED id followed by the suffix. Nothing is
            // stored if the route has no bundle.
            bundle?.putString(
                "destination_card_replacement_model",
                CardLossType.NEVER_RECEIVED.id + paymentMethodType
            )
        }
        ArouterNavigator.resolveNavigation(null, ArouterNavigator.buildPostcard(route))
    }
}
