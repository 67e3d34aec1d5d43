package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The amount page: the checking account and its balance, the payee, the amount, whether it may go on. */
class PaymentAmountViewModel : ViewModel() {
    val balance = MutableLiveData<String>()
    val accountLabel = MutableLiveData<String>()
    val payeeName = MutableLiveData<String>()
    val payeeAmount = MutableLiveData<String>()
    val isContinueEnabled = MutableLiveData<Boolean>()
}
