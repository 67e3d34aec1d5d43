/*
 * Observer for the enrollment status state that lets the fragment's handleUiState dispatch it,
 * hiding the fourth card button on error and configuring it through TaxCenterButtonStatusLambda on
 * success.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus
import com.renmenia.core.presentation.UiState

class ShowStatusLambda(private val fragment: TaxCenterBasicFragment) : (UiState<SecuredCardEnrollmentStatus>) -> Unit {
    override fun invoke(uiState: UiState<SecuredCardEnrollmentStatus>) {
        fragment.handleUiState(
            uiState,
            onErrorState = HideTaxCenterButtonLambda(fragment),
            onSuccess = TaxCenterButtonStatusLambda(fragment)
        )
    }
}
