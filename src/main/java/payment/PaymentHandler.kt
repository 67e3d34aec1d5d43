package payment

import handler.PaymentEvents

/** The hub's payment buttons: each asks the page ([events]) to go on once the loan's detail is loaded. */
class PaymentHandler {
    fun onMakePayment(events: PaymentEvents) = events.observeMakePayment()
    fun onAutoPay(events: PaymentEvents) = events.observeAutoPay()
}
