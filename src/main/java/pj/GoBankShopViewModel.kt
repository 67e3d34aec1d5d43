package pj

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The card shop detail page: [primaryData] while the page waits (its overlay shown), [secondaryData] a message for the customer. */
class GoBankShopViewModel : ViewModel() {
    val primaryData = MutableLiveData<Boolean>()
    val secondaryData = MutableLiveData<String?>()
}
