package zn

import androidx.lifecycle.Observer
import com.aldania.baseuilib.basecomponent.BaseFragment

/**
 * Shows [fragment]'s busy indicator while the observed loading flag is true and hides it after
 * ([style] is the indicator's look; the app shows one kind).
 */
class ProgressDialog(val style: Int, private val fragment: BaseFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (!fragment.isAdded) return
        if (value == true) fragment.showLoading() else fragment.hideLoading()
    }
}
