package zg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.billpay.BillPayConnection
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import com.aldania.networkcorelib.connections.billpay.data.BillPayeesListResponse
import java.util.Locale

/** The payee list: the customer's payees by name (null: the list was refused). */
class PayeeListViewModel : ViewModel() {
    val payeeListResult = MutableLiveData<List<BillPayee>?>()
}

/** Asks for the customer's payees. */
class RuleDisplayState(completion: Any?) : suspend () -> BillPayeesListResponse {
    override suspend fun invoke() = BillPayConnection().getBillPayeeList()
}

/** The payees answered, by name, each with the letter its group starts with; null when refused. */
class RuleDisplayStateMapper(private val viewModel: PayeeListViewModel) : (BillPayeesListResponse) -> List<BillPayee>? {
    override fun invoke(response: BillPayeesListResponse): List<BillPayee>? {
        if (!response.isResponseSuccessful) return null
        return response.payees.orEmpty().sortedBy { it.name.lowercase(Locale.US) }
            .onEach { it.upLetter = it.name.take(1).uppercase(Locale.US) }
    }
}
