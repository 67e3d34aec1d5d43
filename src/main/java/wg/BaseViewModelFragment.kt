package wg

import androidx.lifecycle.ViewModel
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment

/**
 * A bill pay page with its view model: [loadInitialData] asks for the page's data once the page
 * observes its view model; [isBackAllowed] false keeps the up arrow off (the dashboard is left by
 * the home's tabs).
 */
abstract class BaseViewModelFragment<VM : ViewModel> : BaseMvvmFragment<VM>() {
    open fun isBackAllowed(): Boolean = true

    open fun loadInitialData() {}

    override fun loadData() = loadInitialData()

    override fun shouldShowUpButton(): Boolean = isBackAllowed()

    /** The error dialog with [message] under the app's error title. */
    fun showErrorDialog(message: String): BaseDialogHandle = showErrorDialog(null, message)
}
