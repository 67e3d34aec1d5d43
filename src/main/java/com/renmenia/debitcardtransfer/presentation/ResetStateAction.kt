/*
 * A no-argument callback whose only effect is calling openFundViaDebitCardFaq.
 */
package com.renmenia.debitcardtransfer.presentation

import com.renmenia.debitcardtransfer.util.openFundViaDebitCardFaq

internal object ResetStateAction : () -> Unit {
    override fun invoke() {
        openFundViaDebitCardFaq()
    }
}
