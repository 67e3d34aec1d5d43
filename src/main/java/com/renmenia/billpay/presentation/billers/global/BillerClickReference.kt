/*
 * Acts as the biller-row click handler: casts its receiver to AddGlobalBillPayeeFragment and
 * navigates to the fill screen with the chosen payee under the key GlobalBillerInformationFragment
 * reads.
 */
package com.renmenia.billpay.presentation.billers.global

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.greendotmobilesdk.ViewIds

class BillerClickReference(private val receiver: Any) : (Payee) -> Unit {
    override fun invoke(payee: Payee) {
        (receiver as AddGlobalBillPayeeFragment).findNavController()
            .navigate(
                ViewIds.ADD_GLOBAL_BILL_PAY_PAYEE_FILL_FRAGMENT,
                bundleOf("bundle_key_add_global_payee" to payee)
            )
    }
}
