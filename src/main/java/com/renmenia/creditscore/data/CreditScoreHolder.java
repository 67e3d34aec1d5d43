/*
 * Holds one CreditScoreInfo in a mutable static field, null until assigned.
 */
package com.renmenia.creditscore.data;

import com.renmenia.creditscore.domain.model.CreditScoreInfo;

public final class CreditScoreHolder {
    public static CreditScoreInfo model = null;
}
