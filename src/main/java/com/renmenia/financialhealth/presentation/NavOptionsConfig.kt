/*
 * Navigation options that pop everything up to and including the financial health pop-up
 * destination.
 */
package com.renmenia.financialhealth.presentation

import androidx.navigation.NavOptionsBuilder
import com.renmenia.greendotmobilesdk.ViewIds

object NavOptionsConfig : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(ViewIds.financial_health_pop_up_destination, PopUpToInclusive)
    }
}
