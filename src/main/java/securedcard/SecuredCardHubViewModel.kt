package securedcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The secured credit card hub's state shared by the home pages. */
class SecuredCardHubViewModel : ViewModel() {
    val accountIdentifier = MutableLiveData<String>()
}
