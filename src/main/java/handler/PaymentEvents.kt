package handler

/** The hub's payment part: what its buttons start (making a payment, setting up auto-pay) once the loan's detail is loaded. */
interface PaymentEvents {
    fun observeMakePayment()
    fun observeAutoPay()
}
