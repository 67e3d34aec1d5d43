package accountsetup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The identity check of a retail (store-bought) card's owner, shared by the home pages. */
class RetailIdvViewModel : ViewModel() {
    val idvResult = MutableLiveData<Boolean>()
}
