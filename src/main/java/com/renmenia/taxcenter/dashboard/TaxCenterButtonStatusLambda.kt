/*
 * Configures the fourth card's button from an enrollment status: picks a title, decides
 * visibility, and installs a click handler carrying the status. The title drives the rest, so an
 * unlisted status leaves it empty, which hides the button and skips the listener. Account details
 * for the active statuses come from SecuredCardCache, not from the status.
 */
package com.renmenia.taxcenter.dashboard

import android.view.View
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.greendotmobilesdk.StringRes
import java.math.BigDecimal

class TaxCenterButtonStatusLambda(private val fragment: TaxCenterBasicFragment) : (SecuredCardEnrollmentStatus) -> Unit {
    override fun invoke(status: SecuredCardEnrollmentStatus) {
        var buttonTitle = ""
        when (status) {
            SecuredCardEnrollmentStatus.NOT_ENROLLED -> {
                buttonTitle = fragment.getString(StringRes.securedCreditCardLearnMore)
            }
            SecuredCardEnrollmentStatus.NOT_ENROLLED_ELIGIBLE -> {
                buttonTitle = fragment.getString(StringRes.securedCreditCardApplyNow)
            }
            SecuredCardEnrollmentStatus.ACTIVE_NEW_CUSTOMER, SecuredCardEnrollmentStatus.ACTIVE_OLD_CUSTOMER -> {
                val securedAccount =
                    SecuredCardCache.cardsResponse?.sccAccounts?.getOrNull(0)
                val sccAccountId = securedAccount?.accountIdentifier ?: ""
                // A missing first account or null identifier becomes an empty id, so no title is
                // set and the button is hidden.
                if (sccAccountId.isNotEmpty()) {
                    buttonTitle = fragment.getString(StringRes.securedCreditCardAccountTitle)
                }
            }
            else -> {}
        }
        fragment.binding.actionsInclude.fourthCard.setButtonTitle(buttonTitle)
        val taxCenterShow = if (buttonTitle.isNotEmpty()) {
            // An old active customer sees the button only when the cached first account is not
            // closed and its posted balance is positive; a null balance counts as zero and hides
            // it.
            if (status == SecuredCardEnrollmentStatus.ACTIVE_OLD_CUSTOMER) {
                val securedAccount =
                    SecuredCardCache.cardsResponse?.sccAccounts?.getOrNull(0)
                securedAccount?.enrollmentStatus != SecuredCardApprovalStatus.CLOSED &&
                    (securedAccount?.sccbalance?.postedBalance
                        ?: BigDecimal.ZERO) > BigDecimal.ZERO
            } else {
                true
            }
        } else {
            false
        }

        fragment.binding.actionsInclude.fourthCard.binding.button.visibility =
            if (taxCenterShow) View.VISIBLE else View.GONE
        // Each call with a title installs a fresh handler bound to this status in
        // buttonClickListener.
        if (buttonTitle.isNotEmpty()) {
            fragment.binding.actionsInclude.fourthCard.buttonClickListener = (
                TaxCenterButtonClickLambda(fragment, status)
            )
        }
    }
}
