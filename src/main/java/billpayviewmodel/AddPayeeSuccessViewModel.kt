/*
 * Holds the payee just added for its success page to read. The name, merchant flag, address parts,
 * memo and account number are kept separately, with the composed address and subtitle alongside
 * them.
 */
package billpayviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The payee just added, as its success page shows it. */
class AddPayeeSuccessViewModel : ViewModel() {
    val name = MutableLiveData<String?>()
    val isMerchant = MutableLiveData<Boolean>()
    val city = MutableLiveData<String?>()
    val state = MutableLiveData<String?>()
    val zip = MutableLiveData<String?>()
    val memo = MutableLiveData<String?>()
    val accountNumber = MutableLiveData<String?>()
    val address = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
}
