package profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import mi.ProgressDialogHelper

/** Shows the page's progress dialog while the shared progress value is true and hides it when false. */
class ProgressObserver(private val fragment: Fragment) : Observer<Boolean?> {
    private val helper = ProgressDialogHelper(0)

    override fun onChanged(value: Boolean?) {
        if (value == true) helper.show(fragment.childFragmentManager) else helper.hide()
    }
}
