package wh

import androidx.lifecycle.MutableLiveData
import cashback.CashbackResult
import vt.KeyValuePair

/** The bank transfer confirmation's transfer: its result (the transfer's id, whether it went), whether it runs, what it lacks. */
class TransferHelper {
    val resultData = MutableLiveData<CashbackResult<KeyValuePair<String, Boolean>>>()
    val loadingData = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<String>()
}
