package helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** The application page's two fields as typed (bound both ways): the monthly expenses ([loanAmount]) and the income. */
class ApplyHelper(val owner: LifecycleOwner) {
    val loanAmount = MutableLiveData<String>()
    val income = MutableLiveData<String>()
}
