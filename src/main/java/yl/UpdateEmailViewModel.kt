package yl

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The update e-mail page: [resultLiveData] turns true once the new address may go on to its code check. */
class UpdateEmailViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<Boolean>()
}
