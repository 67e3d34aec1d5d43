/*
 * Reacts to an ACH eligibility result on the dashboard fragment. An eligible status opens the
 * link-account landing dialog, whose confirm action navigates onward. Any other status shows an
 * error modal. Progress is hidden in both branches.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.commonapi.domain.model.ach.EligibilityStatus
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.linkaccount.presentation.account.dialog.LinkAccountLandingDialogFragment

class EligibilityObserver(
    private val fragment: LinkAccountDashboardFragment,
) : (
    @JvmSuppressWildcards AchEligibilityResponse
) -> @JvmSuppressWildcards Unit {
    override fun invoke(eligibility: AchEligibilityResponse) {
        with(fragment) {
            // Only the exact Eligibile value counts, and every other status takes the error
            // branch.
            if (eligibility.eligibilitystatus == EligibilityStatus.Eligibile) {
                LinkAccountLandingDialogFragment().apply {
                    onConfirm = NavigateToSecondaryDestination(fragment)
                }.show(
                    requireActivity().supportFragmentManager,
                    LinkAccountLandingDialogFragment::class.java.simpleName,
                )
            } else {
                fragment.showModal(
                    message = getString(StringRes.eligibilityErrorMessage),
                )
            }
            hideProgress()
        }
    }
}
