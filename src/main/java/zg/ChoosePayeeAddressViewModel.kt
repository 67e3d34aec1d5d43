package zg

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The address choice: the biller's name, whether it waits for an answer. */
class ChoosePayeeAddressViewModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val name = MutableLiveData<String>()
}
