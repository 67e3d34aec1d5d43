package mi

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.aldania.baseuilib.basecomponent.LoadingDialog

/** A page's progress dialog ([style] 0: the plain one): [show] and [hide]. */
class ProgressDialogHelper(val style: Int) {
    private var dialog: LoadingDialog? = null

    fun show(manager: FragmentManager, message: String? = null) {
        if (dialog != null || manager.isStateSaved) return
        dialog = LoadingDialog.newInstance(message).also { it.show(manager, LoadingDialog.TAG) }
    }

    fun hide() {
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    companion object {
        /** Whether the shared progress indicator shows (the pages that observe it show their progress dialog). */
        @JvmStatic
        val pvValue = MutableLiveData(false)
    }
}
