package directdeposit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The direct deposit set-up of the customer's account. */
class DirectDepositViewModel : ViewModel() {
    val isSetUp = MutableLiveData<Boolean>()

    /** True once the landing's tip link is tapped. */
    val tipClickFlow = MutableLiveData<Boolean>()

    /** The tips for getting paid by direct deposit the landing lists. */
    val dDListLiveData = MutableLiveData<List<String>>()
}
