/*
 * Decides whether a bank transfer can start by taking the first ACH eligibility value from the
 * view model while progress shows, then either navigating or showing a warning modal.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BankTransferRoute
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.features.moveMoney.logic.collectAchEligibility
import com.renmenia.greendotmobilesdk.features.moveMoney.logic.AchEligibilityFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

// Opens the bank transfer screen when the account is ACH eligible, otherwise shows a warning.
suspend fun MoveMoneyFragment.checkAchEligibilityAndNavigate() {
    val viewModel = moveMoneyViewModel
    val isAchEligible = AchEligibilityFlow(flow { viewModel.collectAchEligibility(this) })
        .onStart {
            showProgress()
        }
        .catch {
            emit(false)
        }
        .first()

    if (isAchEligible) {
        ArouterNavigator.navigate(BankTransferRoute.instance)
        // On success, progress hides with a delay after navigation starts, while the failure path
        // hides it at once, before the modal.
        hideProgressDelayed()
    } else {
        hideProgress()
        handleError(null, null) {
            showModal(
                icon = ModalIcon.WARNING,
                title = getString(R.string.bank_transfer_title),
                message = getString(R.string.feature_unavailable_message)
            )
        }
    }
}
