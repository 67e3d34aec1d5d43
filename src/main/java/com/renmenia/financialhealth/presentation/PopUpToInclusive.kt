/*
 * Makes popUpTo inclusive, so the target destination is popped too.
 */
package com.renmenia.financialhealth.presentation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
