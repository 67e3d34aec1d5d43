package xh

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

/**
 * A page's view model that shows a progress indicator while its work runs ([_progressLiveData])
 * and asks the person for what the work needs ([_permissionLiveData]).
 */
open class ProgressDialog : ViewModel() {
    protected val _progressLiveData = MediatorLiveData<Boolean>()
    protected val _permissionLiveData = MediatorLiveData<String>()
}
