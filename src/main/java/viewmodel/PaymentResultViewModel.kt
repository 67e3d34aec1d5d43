package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The result page: the payment as it was scheduled (or changed). */
class PaymentResultViewModel : ViewModel() {
    val paymentUpdate = MutableLiveData<Boolean>()
    val isOneTimePayment = MutableLiveData<Boolean>()
    val formattedAmount = MutableLiveData<String>()
    val accountNumber = MutableLiveData<String>()
    val payeeName = MutableLiveData<String>()
    val frequencyTitle = MutableLiveData<String>()
    val paymentDate = MutableLiveData<String>()
    val deliveryDateTitle = MutableLiveData<String>()
    val note = MutableLiveData<String>()
}
