/*
 * Opens the re-authentication route for an ACH account. It passes the token, migration flag and
 * account id from a ShowRequireAchReAuthDialog effect, plus a localized label for the success
 * button.
 */
package com.renmenia.banktransfer.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.ReAuthAppPathBundle
import com.renmenia.core.router.ReAuth
import com.renmenia.greendotmobilesdk.StringRes

class LinkAccountSuccessAction(
    private val fragment: BankTransferMakeTransferFragment,
    private val event: BankTransferEffect,
) : () -> Unit {
    override fun invoke() {
        // The waiting flag is set before the context check, so it stays true even when the
        // fragment is detached and nothing is opened.
        fragment.linkAccountWaiting.set(true)
        val context = fragment.context ?: return
        // Any other effect type makes this cast throw ClassCastException.
        val reAuthEffect = event as BankTransferEffect.ShowRequireAchReAuthDialog
        val route = ReAuth(
            ReAuthAppPathBundle(reAuthEffect.reAuthToken, reAuthEffect.isMigration, reAuthEffect.achAccountId)
        ).apply {
            bundle?.putString(
                "destination_link_account_success_button_text",
                context.getString(StringRes.link_account_success_button_text)
            )
        }
        ArouterNavigator.resolveNavigation(null, ArouterNavigator.buildPostcard(route))
    }
}
