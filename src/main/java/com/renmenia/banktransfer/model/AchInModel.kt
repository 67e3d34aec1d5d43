package com.renmenia.banktransfer.model

import com.renmenia.commonapi.domain.model.ach.AchTransferAssessmentResponse
import com.renmenia.core.data.Money

internal data class AchInModel(
        val assessment: AchTransferAssessmentResponse,
        val deliveryDate: String,
) {
        /**
         * A blank initial pull description selects the initial amount and maximum; otherwise the
         * subsequent daily values are shown.
         */
        val primaryValue = Money(if (assessment.hasBlankInitialPullDescription) assessment.initialAmount else assessment.subsequentDailyAmount)
        val secondaryValue = Money(if (assessment.hasBlankInitialPullDescription) assessment.initialMaximum else assessment.subsequentDailyMaximum)
}
