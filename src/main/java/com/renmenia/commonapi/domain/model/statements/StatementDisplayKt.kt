/*
 * Builds a display label for a statement, preferring its end date over the raw period text.
 */
package com.renmenia.commonapi.domain.model.statements

import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.toDisplayPeriod

fun StatementModel.formatStatementPeriod(): String {
    val endDate = statementPeriodEndDate
    // Uses toDisplayPeriod only when the end date is null, and returns an empty string when both
    // are null.
    return endDate?.let { date -> date.formatDateWithPattern("MMMM d, yyyy") } ?: statementPeriod?.toDisplayPeriod() ?: ""
}
