package ki

import androidx.lifecycle.MutableLiveData

/** Whether a page's call is under way (true: the page shows its progress). */
object ProgressDialogHelper {
    val progressLiveData = MutableLiveData(false)
}
