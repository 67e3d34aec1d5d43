package rg

import com.aldania.networkcorelib.connections.billpay.data.BillPayment

/** The rows of a list that opens nothing on a tap. */
object EmptyItemHandler : (BillPayment) -> Unit {
    override fun invoke(payment: BillPayment) = Unit
}
