package contract

/** A loan payment's detail page as its layout calls it: the cancel (or edit auto-pay) button, the cancel's outcome. */
interface PaymentDetailView {
    fun onCancelPaymentClicked()
    fun observeCancelResult()
}
