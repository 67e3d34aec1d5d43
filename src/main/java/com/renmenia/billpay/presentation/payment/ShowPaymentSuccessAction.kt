/*
 * Callback that hides progress and shows the payment success screen with the payee, the bill
 * payment and the cancel operation resource from the fragment.
 */
package com.renmenia.billpay.presentation.payment

import androidx.core.os.bundleOf

class ShowPaymentSuccessAction(private val makePayFragment: MakeAndEditPaymentFragment) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        makePayFragment.hideProgress()
        val paymentSuccess = PaymentSuccessResultFragment()
        // These bundle keys must match the ones the success fragment reads.
        paymentSuccess.arguments = bundleOf(
            "bundle_key_add_payee_data_info" to makePayFragment.payee,
            "bundle_key_bill_payment" to makePayFragment.billPayment,
            "bundle_key_cancel_payment_detail_operation_resource" to makePayFragment.cancelOperationResId
        )
        paymentSuccess.show(
            makePayFragment.childFragmentManager,
            "PaymentSuccessResultFragmentTag"
        )
    }
}
