package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cashback.CashbackResult

/** The result page of joining ([optOut] false) or leaving ([optOut] true) overdraft protection. */
class OverdraftOptViewModel : ViewModel() {
    /** Where the page's button leads: [status] 2 back to the introduction (left), 4 the protection page (joined). */
    class OptStatus(val status: Int)

    val optOut = MutableLiveData<Boolean>()
    val optResult = MutableLiveData<CashbackResult<OptStatus>>()

    /** The page's button. */
    fun onDone() {
        optResult.value = CashbackResult(OptStatus(if (optOut.value == true) 2 else 4))
    }
}
