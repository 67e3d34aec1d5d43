package navigation

/** The account a payment is about to be made from (read by the payment pages). */
@Volatile
var paymentAccountIdentifier: String? = null

/** Makes the payment pages start from [accountIdentifier]. */
fun prepareMakePayment(accountIdentifier: String?) {
    paymentAccountIdentifier = accountIdentifier
}
