package dialog

import androidx.fragment.app.Fragment
import com.aldania.baseuilib.basecomponent.BaseFragment

/** A page's busy indicator by state: 0 shown, 1 hidden. */
object ProgressDialogHelper {
    @JvmStatic
    fun setState(fragment: Fragment, state: Int) {
        val page = fragment as? BaseFragment ?: return
        if (state == 0) page.showLoading() else page.hideLoading()
    }
}
