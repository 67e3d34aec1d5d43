package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import com.aldania.networkcorelib.connections.billpay.data.HolidayCalendar

/**
 * What the bill pay pages of one activity share: whether the delivery times and payees are loaded,
 * the business days a payment takes to a biller (merchant) and to a payee by address (person), the
 * customer's payees, the dashboard's tab, the bank holidays.
 */
class SharedBillPayViewModel : ViewModel() {
    val deliveryConfigCallingFlag = MutableLiveData<Boolean>()
    val payeeCallingFlag = MutableLiveData<Boolean>()
    val isPaymentsTab = MutableLiveData<Boolean>()
    val personIncreaseDays = MutableLiveData<Int>()
    val merchantIncreaseDays = MutableLiveData<Int>()
    val payeeList = MutableLiveData<List<BillPayee>>()
    val isHolidayLoaded = MutableLiveData<Boolean>()
    val holidays = MutableLiveData<ArrayList<HolidayCalendar>>()

    /** The business days to a biller, as the payment pages count them. */
    val holidayCount get() = merchantIncreaseDays
    val merchantValue get() = merchantIncreaseDays

    /** The business days to a payee by address. */
    val personHolidayCount get() = personIncreaseDays
    val otherValue get() = personIncreaseDays
}
