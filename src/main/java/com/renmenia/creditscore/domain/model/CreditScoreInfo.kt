/*
 * Carries a list of credit scores with the score range and last update date. Every field is
 * nullable and defaults to null.
 */
package com.renmenia.creditscore.domain.model

import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse
import java.math.BigDecimal

data class CreditScoreInfo(
    val creditScores: List<CreditScoreResponse.CreditScore>? = null,
    val minScore: BigDecimal? = null,
    val maxScore: BigDecimal? = null,
    val lastUpdateDate: String? = null,
)
