/*
 * Click handler that captures an enrollment status when created and reports that same status to
 * the fragment's onCardStatusChanged.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus

class TaxCenterButtonClickLambda(private val fragment: TaxCenterBasicFragment, private val status: SecuredCardEnrollmentStatus) : () -> Unit {
    override fun invoke() {
        fragment.onCardStatusChanged(status)
    }
}
