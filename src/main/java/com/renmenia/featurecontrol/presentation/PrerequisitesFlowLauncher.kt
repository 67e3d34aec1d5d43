/*
 * Starts card-activation and two-factor verification flows through ArouterNavigator, storing each
 * caller's completion callback in one shared field before navigating.
 */
package com.renmenia.featurecontrol.presentation

import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.greendotmobilesdk.StringRes

object PrerequisitesFlowLauncher {
    /**
     * Only one callback is held, and each start call replaces the previous one, so a flow still
     * running would report to the newer caller. Nothing here clears it.
     */
    var flowFinishedCallback: ((isSuccess: Boolean) -> Unit)? = null

    /**
     * Defaults to the DDA payment type, no retry and an empty feature name; the destination's
     * third argument is always false here.
     */
    fun startPrerequisites(
        accountIdentifier: String?,
        paymentType: String? = PaymentMethodType.DDA.type,
        isRetry: Boolean = false,
        featureName: String? = "",
        flowFinished: (isSuccess: Boolean) -> Unit
    ) {
        // The callback is stored before navigating, so it is in place when the destination opens.
        flowFinishedCallback = flowFinished
         ArouterNavigator.resolveNavigation(
             postcard = ArouterNavigator.buildPostcard(
                PrerequisitesPath.ActivateCardDestination(
                    accountIdentifier,
                    paymentType,
                    false,
                    isRetry,
                    featureName
                )
            )
        )

    }

    /**
     * The phone-based 2FA flow always uses the verification toolbar title, while the email variant
     * below lets the caller choose one.
     */
    fun startEventFlow(eventType: FlowType, flowFinished: (isSuccess: Boolean) -> Unit) {
        flowFinishedCallback = flowFinished
        ArouterNavigator.resolveNavigation(
            postcard = ArouterNavigator.buildPostcard(
                PrerequisitesPath.Verify2FAPhoneDestination(
                    title = StringRes.verificationToolbarTitle, eventType = eventType
                )
            )
        )
    }


    fun startEventPrerequisites(eventType: FlowType, toolbarTitleId:Int, flowFinished: (isSuccess: Boolean) -> Unit) {
        flowFinishedCallback = flowFinished
        ArouterNavigator.resolveNavigation(
            postcard = ArouterNavigator.buildPostcard(
                PrerequisitesPath.Verify2FAEmailDestination(
                    toolbarTitleId, eventType, null
                )
            )
        )

    }


}
