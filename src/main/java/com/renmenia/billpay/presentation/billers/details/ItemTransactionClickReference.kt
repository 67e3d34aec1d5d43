/*
 * Opens the bill payment details screen for a tapped transaction. It passes the payment, the
 * fragment's payee and an operation value of 1 as bundle arguments.
 */
package com.renmenia.billpay.presentation.billers.details

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.greendotmobilesdk.ViewIds

internal class ItemTransactionClickReference(private val receiver: BillerDetailsFragment) : (BillPayment?) -> kotlin.Unit {
    override fun invoke(billPayment: BillPayment?) {
        val navController = receiver.findNavController()
        val destination = ViewIds.billPaymentDetailsFragment
        val pairs = kotlin.arrayOfNulls<kotlin.Pair<String, Any?>>(3)
        pairs[0] = "bundle_key_bill_payment" to billPayment
        val payee = receiver.payee
        if (payee != null) {
            // This clears the amount on the fragment's own payee object before bundling, not on a
            // copy.
            payee.inputAmount = null
        }
        pairs[1] = "bundle_key_bill_payment_payee" to payee
        pairs[2] = "bundle_key_cancel_payment_detail_operation_resource" to 1
        // requireNoNulls throws if any of the three slots is left unfilled.
        navController.navigate(destination, bundleOf(*pairs.requireNoNulls()))
    }
}
