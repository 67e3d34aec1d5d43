/*
 * Turns the update-phone view model's status stream into screen changes. Loading shows progress,
 * and an error opens the generic error dialog. A success result first refreshes the card account,
 * then picks one of four screens from the submit status. Subclasses supply those four screens.
 */
package com.renmenia.featurecontrol.presentation.updatephone

import android.os.Bundle
import android.view.View
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.domain.model.SubmitStatus
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseUpdatePhoneFragment : BaseFeatureEligibilityFragment() {
    val updatePhoneViewModel: UpdatePhoneNumberViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties updates to the fragment's view.
        updatePhoneViewModel.status.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.LoadingState -> showProgress()
                is UiState.SuccessState -> {
                    // Runs for every success state, including the failure and verification
                    // outcomes, before the screen is chosen.
                    refreshCardAccount()
                    when (state.data) {
                        SubmitStatus.STATUS_SUCCESS -> showSuccessScreen()
                        SubmitStatus.STATUS_FAIL_ELSE -> showFailureScreen()
                        SubmitStatus.STATUS_NEW_VERIFY -> showNewVerifyScreen()
                        SubmitStatus.STATUS_2FA_NEEDED -> show2faScreen()
                        else -> {}
                    }
                }

                is UiState.ErrorState -> {
                    showGenericErrorDialog()
                }

                else -> {}
            }
        }
    }
    abstract fun showNewVerifyScreen()
    abstract fun show2faScreen()
    abstract fun showFailureScreen()
    abstract fun showSuccessScreen()

}
