/*
 * Routes a pending deep-link destination from a fragment. Both extension functions read the
 * destination stored on the route holder and, on a match, call navigateToDestination. That
 * function maps some destinations to eligibility arguments and runs handleDeepLink only after the
 * check's callback; unmapped destinations go straight to handleDeepLink. handleDeepLink gives the
 * destination to a supplied handler if there is one; otherwise it posts a section event and
 * navigates by the destination's route. The stored destination is cleared after each dispatch, so
 * later match calls return early.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment

fun navigateToDestination(
    fragment: BaseFeatureEligibilityFragment,
    destination: DeepLinkDestination,
    deepLinkNavigator: DeepLinkRoute,
    handleDestination: ((DeepLinkDestination) -> Unit)?
) {
    // Destinations not listed here, such as HOME, skip the eligibility check entirely.
    val deepLinkArgs = when (destination) {
        DeepLinkDestination.REWARDS,
        DeepLinkDestination.REWARDS_WALLET, ->
            DeepLinkArgs(
                libraryFeatureName = FeatureKey.Marketplace
            )

        DeepLinkDestination.DEPOSIT_CASH -> DeepLinkArgs(FeatureKey.FundAccountVia_eCash)
        // Bill pay also requires the account status to be Normal.
        DeepLinkDestination.PAY_BILLS -> DeepLinkArgs(FeatureKey.BillPay, NormalStatusPredicate)
        DeepLinkDestination.SCC_MAKE_PAYMENT ->
            DeepLinkArgs(
                libraryFeatureName = FeatureKey.BalancePayment,
                aId = SecuredCreditCardRepository.SecuredCardCache.getCardToken()
            )

        DeepLinkDestination.SCC_AUTO_PAY ->
            DeepLinkArgs(
                FeatureKey.RecurringBalancePayment,
                aId = SecuredCreditCardRepository.SecuredCardCache.getCardToken()
            )

        DeepLinkDestination.CARD_SWAP ->
            DeepLinkArgs(libraryFeatureName = FeatureKey.CardSwap)

        DeepLinkDestination.SECURITY_SETTINGS ->
            DeepLinkArgs(libraryFeatureName = FeatureKey.SecuritySettings)

        DeepLinkDestination.INBOX ->
            DeepLinkArgs(libraryFeatureName = FeatureKey.NotificationInbox)

        else -> null
    }
    if (deepLinkArgs != null) {
        fragment.checkEligibility(
            libraryFeatureName = deepLinkArgs.libraryFeatureName,
            predicate = deepLinkArgs.predicate,
            aId = deepLinkArgs.aId
        ) {
            handleDeepLink(destination, handleDestination)
        }
    } else {
        handleDeepLink(destination, handleDestination)
    }
    // Cleared once the check has been started, whether or not its callback has run yet; the
    // callback uses the destination captured above.
    deepLinkNavigator.destination = null
}

fun handleDeepLink(
    destination: DeepLinkDestination,
    handleDestination: ((DeepLinkDestination) -> Unit)?
) {
    if (handleDestination != null) handleDestination(destination) else {
        // The section is chosen by enum ordinal ranges, so the declaration order of
        // DeepLinkDestination decides it. For example, a destination declared between MOVE_MONEY
        // and INBOX maps to MOVE_MONEY. One outside every range posts no section event but still
        // navigates if it has a route.
        val deepLinkSection = when (destination.ordinal) {
            in DeepLinkDestination.HOME.ordinal..DeepLinkDestination.ENDORSEMENT_STATUS_FEATURE.ordinal -> DeepLinkSection.HOME
            in DeepLinkDestination.MOVE_MONEY.ordinal..DeepLinkDestination.INBOX.ordinal -> DeepLinkSection.MOVE_MONEY
            in DeepLinkDestination.MENU.ordinal..DeepLinkDestination.SWITCH_ACCOUNT.ordinal -> DeepLinkSection.MENU
            in DeepLinkDestination.HELP.ordinal..DeepLinkDestination.VISA_DEBIT_CARD.ordinal -> DeepLinkSection.HELP
            else -> null
        }
        deepLinkSection?.let {
            // The event is posted on the shared event bus under the DeepLinkSection class name.
            FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                .postEvent(DeepLinkSection::class.java.name, it, 0L)
        }
        destination.route?.let {
            // The route string is used as both the url and the router path.
            RouterNavigationUtil.navigate(
                url = it,
                key = "path",
                router = ArouterNavigator,
                routerPath = it,
                intentAction = null
            )
        }
    }

}

fun BaseFeatureEligibilityFragment.handleIfAnyMatches(
    deepLinkNavigator: DeepLinkRoute,
    vararg destinations: DeepLinkDestination
): Boolean {
    // Returns false when nothing is pending or when no destinations are given. The also block is
    // attached to the any() result, so navigation runs only on a match.
    val destination = deepLinkNavigator.destination ?: return false
    return destinations.isNotEmpty() && destinations.any { it == destination }.also { matched ->
        if (matched) {
            navigateToDestination(this, destination, deepLinkNavigator, null)
        }
    }
}

fun BaseFeatureEligibilityFragment.handleDestinationIfMatches(
    deepLinkNavigator: DeepLinkRoute,
    destination: DeepLinkDestination,
    handleDestination: (DeepLinkDestination) -> Unit
) {
    // Unlike handleIfAnyMatches, this passes the handler on, so handleDeepLink calls it instead of
    // posting a section event or routing.
    val deepLinkDestination = deepLinkNavigator.destination ?: return
    if (destination == deepLinkDestination)
        navigateToDestination(
            this, deepLinkDestination, deepLinkNavigator, handleDestination
        )
}
