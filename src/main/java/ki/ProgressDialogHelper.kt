package ki

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/** Whether a page's call is under way (true: the page shows its progress). */
object ProgressDialogHelper {
    val progressLiveData = MutableLiveData(false)

    /** A page's call moved on: [state] 0 under way (progress shown), any other value done (progress hidden). */
    fun update(fragment: Fragment, state: Int) {
        if (fragment.isAdded) progressLiveData.value = state == 0
    }
}
