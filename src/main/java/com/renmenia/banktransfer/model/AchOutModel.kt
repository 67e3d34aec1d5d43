/*
 * Pairs an ACH assessment with a delivery date and wraps its daily outgoing amount and daily
 * maximum as Money.
 */
package com.renmenia.banktransfer.model

import com.renmenia.commonapi.domain.model.ach.AchTransferAssessmentResponse
import com.renmenia.core.data.Money

data class AchOutModel(
        val assessment: AchTransferAssessmentResponse,
        val deliveryDate: String,
) {
        val primaryValue = Money(assessment.getOutDailyAmount())
        val secondaryValue = Money(assessment.getOutDailyMaximum())
}
