/*
 * Runs the ACH eligibility check from the overdraft landing screen and picks the next step. It
 * shows progress and waits for the view model's first (request succeeded, eligible) pair, then
 * opens the bank transfer screen, shows an ineligibility warning, or only hides progress.
 */
package com.renmenia.overdraft.presentation.landing

import androidx.core.os.bundleOf
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import com.renmenia.greendotmobilesdk.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart

internal suspend fun OverdraftLandingFragment.checkAchEligibilityAndNavigate() {
	// onStart shows progress before the upstream runs, and first() suspends until one pair
	// arrives, then cancels collection.
	val achEligibilityResult = viewModel.achEligibilityFlow()
		.onStart { showProgress() }
		.first()
	if (achEligibilityResult.first) {
		if (achEligibilityResult.second) {
			val args = bundleOf("flow_success_destination" to DeepLinkSection.HOME.name)
			ArouterNavigator.navigate(BaseRoute("/ach/BankTransferActivity", args), null)
		} else {
			handleError(handleOtherError = {
				showModal(
					icon = ModalIcon.WARNING,
					title = getString(R.string.overdraft_ach_ineligible_title),
					message = getString(R.string.overdraft_ach_ineligible_message)
				)
			})
		}
	} else {
		hideProgress()
	}
}
