package paymentstatus

/** The state of the loan's payment due: not yet paid, past its due date, or paid for this month. */
enum class PaymentStatus {
    DUE_0,
    PASDUE_1,
    PAID_2
}
