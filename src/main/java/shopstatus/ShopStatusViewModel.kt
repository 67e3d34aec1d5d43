package shopstatus

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The card shop order's status page: [state] true while the page waits for the gateway. */
class ShopStatusViewModel : ViewModel() {
    val state = MutableLiveData<Boolean>()
}
