package zg

import com.aldania.networkcorelib.connections.billpay.BillPayConnection
import com.aldania.networkcorelib.connections.billpay.data.BillPayeesListResponse
import com.aldania.networkcorelib.connections.billpay.data.BillPaymentListResponse
import com.aldania.networkcorelib.connections.billpay.data.DeliveryConfigResponse

/** The dashboard's payments of one kind ([statusFilter]: "scheduled", or all with their history). */
class PaymentsBlock(private val statusFilter: String, completion: Any?) : suspend () -> BillPaymentListResponse {
    override suspend fun invoke() = BillPayConnection().getBillPaymentList(statusFilter = statusFilter)
}

/** The payments answered go to the dashboard's list. */
class PaymentsCallback(private val viewModel: BillPayViewModel) : (BillPaymentListResponse) -> Unit {
    override fun invoke(response: BillPaymentListResponse) {
        viewModel.payments.clear()
        viewModel.payments.addAll(response.payments.orEmpty())
    }
}

/** A refused payment list leaves none on the dashboard. */
class PaymentsErrorHandler : (BillPaymentListResponse) -> Unit {
    override fun invoke(response: BillPaymentListResponse) = Unit

    companion object {
        @JvmField val INSTANCE = PaymentsErrorHandler()
    }
}

/** The business days a payment takes to each kind of payee. */
class ShareConfigBlock(completion: Any?) : suspend () -> DeliveryConfigResponse {
    override suspend fun invoke() = BillPayConnection().getDeliveryConfig()
}

class ShareConfigCallback(private val viewModel: BillPayViewModel) : (DeliveryConfigResponse) -> Unit {
    override fun invoke(response: DeliveryConfigResponse) {
        viewModel.deliveryConfigs.clear()
        viewModel.deliveryConfigs.addAll(response.payeedeliveryconfigs.orEmpty())
    }
}

/** Refused delivery times leave the known ones (asked again on the next visit). */
class ShareConfigErrorHandler : (DeliveryConfigResponse) -> Unit {
    override fun invoke(response: DeliveryConfigResponse) = Unit

    companion object {
        @JvmField val INSTANCE = ShareConfigErrorHandler()
    }
}

/** The customer's payees, asked for in [year]'s session. */
class YearBlock(private val year: Int, completion: Any?) : suspend () -> BillPayeesListResponse {
    override suspend fun invoke() = BillPayConnection().getBillPayeeList()
}

/** The payees answered for [year] go to the dashboard. */
class YearCallback(private val viewModel: BillPayViewModel, private val year: Int) : (BillPayeesListResponse) -> Unit {
    override fun invoke(response: BillPayeesListResponse) {
        viewModel.payees.clear()
        viewModel.payees.addAll(response.payees.orEmpty())
    }
}
