package tm

import androidx.lifecycle.MutableLiveData

/** What a finished page hands back to the page it returns to (a transfer's details: the payee it acted on). */
object ReturnResultStore {
    @JvmField
    val returnResult = MutableLiveData<String?>()
}
