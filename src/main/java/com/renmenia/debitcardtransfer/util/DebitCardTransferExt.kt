/*
 * Navigation and UI helpers for the debit card transfer flow. The FAQ and link-card helpers each
 * build a route postcard and pass it to ArouterNavigator with no source argument, and the
 * link-card helper then reports an add-card tap event. The modal helper shows an error-styled
 * confirmation dialog from inside the fragment's error handler.
 */
package com.renmenia.debitcardtransfer.util

import android.content.Context
import androidx.core.os.bundleOf
import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.core.router.LinkDebitCardRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.security.fraud.AnalyticsEvent

internal fun openFundViaDebitCardFaq() {
    ArouterNavigator
        .resolveNavigation(
            null,
            postcard = ArouterNavigator.buildPostcard(
                HelpRoute(
                    bundle = bundleOf(
                        "destination_faq_arg_query_string" to FeatureKey.FundAccountViaExternalDebitCard.name
                    )
                )
            )
        )

}

internal fun openLinkDebitCardSuccess(context: Context) {
    ArouterNavigator
        .resolveNavigation(
            null,
            postcard = ArouterNavigator.buildPostcard(
                LinkDebitCardRoute.instance.apply {
                    // Extras go onto the route's existing bundle through safe calls, so a null
                    // bundle skips the button text and the from-IFT flag while navigation still
                    // happens.
                    bundle?.putString(
                        "destination_link_debit_card_success_button_text",
                        context.getString(StringRes.debitCardSuccessButtonText)
                    )
                    bundle?.putBoolean("destination_link_debit_card_from_ift", true)
                }
            )
        )

    AnalyticsEvent.DebitCardDeposit_Action_AddDebitCardTap.report()
}

internal fun BaseFragment.showConfirmationModal(onConfirm: (() -> Unit)?) {
    // Nothing is shown when the fragment has no activity, and a null onConfirm is handed to the
    // modal as its primary callback unchanged.
    handleError(null, null) {
        activity?.also {
            it.showModalResult(
                style = ModalStyle.ERROR,
                message = getString(StringRes.confirmationModalSubtitle),
                title = getString(StringRes.confirmationModalTitle),
                primaryCallback = onConfirm
            )
        }
    }
}
