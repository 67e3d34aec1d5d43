package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State the home tabs share through their activity: a refresh asked by another page. */
class SharedHomeViewModel : ViewModel() {
    val refreshRequested = MutableLiveData<Boolean>()
}
