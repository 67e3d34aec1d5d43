/*
 * Pairs an ACH transfer assessment with a delivery date and derives two Money values from it.
 */
package com.renmenia.banktransfer.model

import com.renmenia.commonapi.domain.model.ach.AchTransferAssessmentResponse
import com.renmenia.core.data.Money

data class AchInModel(
        val assessment: AchTransferAssessmentResponse,
        val deliveryDate: String,
) {
        /**
         * A blank initial pull description selects the initial amount and maximum; otherwise the
         * subsequent daily amount and maximum are used.
         */
        val primaryValue = Money(if (assessment.hasBlankInitialPullDescription()) assessment.getInitialAmount() else assessment.getSubsequentDailyAmount())
        val secondaryValue = Money(if (assessment.hasBlankInitialPullDescription()) assessment.getInitialMaximum() else assessment.getSubsequentDailyMaximum())
}
