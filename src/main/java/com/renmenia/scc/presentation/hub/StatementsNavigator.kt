/*
 * Opens the doc center's statements screen for the first secured card account held in the cache.
 */
package com.renmenia.scc.presentation.hub

import androidx.core.os.bundleOf
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil

/** Opens the doc center on the statements destination for the first secured card account. */
internal object StatementsNavigator : () -> Unit {
    override fun invoke() {
        val bundle = bundleOf()
        // The account id becomes an empty string when the cached response, its account list or the
        // first id is null, or the list is empty.
        SecuredCreditCardRepository.SecuredCardCache.cardsResponse
            ?.sccAccounts?.firstOrNull()?.accountIdentifier.orEmpty()
            .let { accountId ->
                bundle.putAll(
                    bundleOf(
                        "navigation_destination" to "destination_statements",
                        "PARA_ACCOUNT_ID" to accountId
                    )
                )
                // The route carries the bundle with the destination and account id, and the same
                // route object fills both route arguments of the call.
                val navData = "/doccenter/DocCenterActivity"
                val route = BaseRoute(navData, bundle)
                RouterNavigationUtil.navigate(route, "path", ArouterNavigator, route, null)
            }
    }
}
