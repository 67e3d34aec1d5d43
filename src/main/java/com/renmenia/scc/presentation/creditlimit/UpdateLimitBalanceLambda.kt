/*
 * Receives the account balance and saves it on the fragment. It then either starts the
 * increase-limit eligibility check or shows an insufficient-balance modal.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.data.Money
import com.renmenia.greendotmobilesdk.StringRes

internal class UpdateLimitBalanceLambda(private val _owner: UpdateCreditLineFragment) : Function1<Money, Unit> {
    override operator fun invoke(balance: Money) {
        this._owner.sessionStore = balance
        // Eligibility is only checked when the balance reaches Money(1)
        if (balance.amount >= Money(1).amount) {
            with(this._owner) {
                // The check's result goes to eligibilityLiveData, with success routed to
                // SetEligibleSuccessHandler and failure to SetEligibleFailedHandler.
                viewModel.launchWithLiveData(
                    { CheckIncreaseLimitEligibilityContinuation(viewModel)() }, viewModel.eligibilityLiveData, false,
                    SetEligibleSuccessHandler(viewModel), null, SetEligibleFailedHandler(viewModel)
                )
            }
        } else {
            // Progress is hidden only on this branch because no request follows it; the modal's
            // button runs ReturnToUpdateLimitAction.
            this._owner.hideProgress()
            this._owner.showModal(
                message = this._owner.getString(StringRes.insufficient_balance_message),
                positiveButtonText = this._owner.getString(StringRes.close_button),
                positiveButtonCallback = ReturnToUpdateLimitAction(this._owner)
            )
        }
    }
}
