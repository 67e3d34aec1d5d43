/*
 * When invoked as a () -> Unit callback, opens the card-replacement route for a never-received
 * card; CardReplacementVerifyAddressFragment passes it to checkEligibility. The route value gets
 * an SCC suffix when the fragment's selected card is the first cached SCC account, or when the
 * dashboard SCC flag is true.
 */
package com.renmenia.managecard.presentation.changeaddress

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CardReplacementRoute

internal class VerifyAddressNavigationAction(private val verifyAddressFragment: CardReplacementVerifyAddressFragment) : () -> Unit {
    override fun invoke() {
        navigate()
    }

    fun navigate() {
        val placeholderIndex = CardReplacementVerifyAddressFragment.placeholderIndex
        val accountIdentifier = verifyAddressFragment.selectedCard?.accountIdentifier
        // A null accountIdentifier never equals the string it is compared with, which leaves only
        // dashboardUpdateAddressScc to decide.
        val paymentMethodType: String = if (accountIdentifier == (SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "")
            || verifyAddressFragment.dashboardUpdateAddressScc == true
        ) {
            PaymentMethodType.SCC.type
        } else {
            ""
        }
        val route = CardReplacementRoute.instance.apply {
            // Nothing is stored when the route's bundle is null.
            bundle?.putString(
                "destination_card_replacement_model",
                CardLossType.NEVER_RECEIVED.id + paymentMethodType
            )
        }
        ArouterNavigator.resolveNavigation(null, ArouterNavigator.buildPostcard(route))
    }
}
